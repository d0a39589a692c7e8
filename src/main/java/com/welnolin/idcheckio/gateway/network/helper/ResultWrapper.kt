/*
 * Models the outcomes of safeApiCall; error cases extend ResultWrapper<Nothing>, so they fit any
 * ResultWrapper<T> through covariance.
 */
package com.welnolin.idcheckio.gateway.network.helper

sealed class ResultWrapper<out T> {
    data class GenericError(val code: Int? = null, val message: String? = null, val detail: String = "INTERNAL_ERROR") :
        ResultWrapper<Nothing>()
    data object NetworkError : ResultWrapper<Nothing>()
    data object SessionTimeout : ResultWrapper<Nothing>()
    data class Success<out T>(val value: T) : ResultWrapper<T>()
}
