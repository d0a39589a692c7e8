/*
 * Builds an ErrorMsg from an IdcheckioError, letting callers override the text fields.
 */
@file:JvmName("IdcheckioErrorKt")

package com.welnolin.idcheckio.sdk.interfaces

/**
 * A null details falls back to name, and a null message falls back to errorMessage.
 */
fun IdcheckioError.toErrorMsg(message: String? = null, details: String? = null) =
        ErrorMsg(cause, details ?: name, message ?: errorMessage, subCause)
