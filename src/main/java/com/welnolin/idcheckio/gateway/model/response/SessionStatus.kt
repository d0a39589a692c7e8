package com.welnolin.idcheckio.gateway.model.response

import com.google.gson.annotations.SerializedName as c_2

enum class SessionStatus(private val value: String) {
    @c_2("WAITING")
    WAITING("WAITING"),
    @c_2("IN_PROGRESS")
    IN_PROGRESS("IN_PROGRESS"),
    @c_2("FINISHED_OK")
    FINISHED_OK("FINISHED_OK"),
    @c_2("FINISHED_ERROR")
    FINISHED_ERROR("FINISHED_ERROR");

    override fun toString(): String {
        return value
    }

    fun isError(): Boolean {
        return this == FINISHED_ERROR
    }

    /**
     * True only for IN_PROGRESS; WAITING matches none of isError, canContinueChecking or isOk.
     */
    fun canContinueChecking(): Boolean {
        return this == IN_PROGRESS
    }

    fun isOk(): Boolean {
        return this == FINISHED_OK
    }
}
