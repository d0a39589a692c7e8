package com.welnolin.idcheckio.sdk.bean

import java.io.Serializable

/**
 * Model class to hold presence of Video Integrity features
 */
data class IntegrityCheck(val readEmrtd: Boolean = false, val docLiveness: Boolean = false) : Serializable {

    val isAbsent get() = !isPresent

    /**
     * True when at least one feature is on; none() equals the default constructor.
     */
    val isPresent get() = readEmrtd || docLiveness

    companion object {
        fun none() = IntegrityCheck(false, false)
    }
}
