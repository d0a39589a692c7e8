/*
 * Holds an error's cause, details text, optional message and optional subCause, and is
 * Serializable.
 */
package com.welnolin.idcheckio.sdk.interfaces

import java.io.Serializable

data class ErrorMsg(val cause: IdcheckioErrorCause, val details: String, val message: String?, val subCause: IdcheckioSubCause? = null) : Serializable
