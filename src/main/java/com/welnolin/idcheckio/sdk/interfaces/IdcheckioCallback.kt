package com.welnolin.idcheckio.sdk.interfaces

/**
 * Java implementers and callers get no default, so they must always pass error explicitly.
 */
interface IdcheckioCallback {
    /**
     * Callback called by the SDK when the initialization is finished.
     * @param success true if the init was successful, else false
     * @param error IdcheckioError if an error occurred, the error's cause and message, subCause if needed
     */
    fun onInitEnd(success: Boolean, error: ErrorMsg? = null)
}
