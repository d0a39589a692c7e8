package com.welnolin.idcheckio.sdk.manager

/** Told when a file chosen for upload has been uploaded. */
interface IUpload {
    fun onUploadDone(filename: String)
}
