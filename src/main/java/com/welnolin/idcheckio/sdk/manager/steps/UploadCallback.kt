package com.welnolin.idcheckio.sdk.manager.steps

/**
 * Callback to choose either to take a picture or upload one
 */
interface UploadCallback : Callback {
    /**
     * Called when we want to go to the camera to provide the picture
     */
    fun onCamera()

    /**
     * Called when we want to go to the file picker to provide the picture
     */
    fun onUpload()

    /**
     * Called when there was an error while uploading the image
     */
    fun onFailure()
}
