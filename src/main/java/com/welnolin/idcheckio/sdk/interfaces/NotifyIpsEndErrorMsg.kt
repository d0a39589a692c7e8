package com.welnolin.idcheckio.sdk.interfaces

import java.io.Serializable

/**
 * Serializable error payload with cause, details, an optional message and an optional abort
 * reason.
 */
data class NotifyIpsEndErrorMsg(val cause: IdcheckioErrorCause, val details: String, val message: String?, val abortReason: String? = null) : Serializable
