package com.welnolin.idcheckio.sdk.service.camera

/** Told when the camera fails or is disconnected. */
interface ICameraException {
    fun onCameraError(error: Int)
    fun onCameraDisconnection()
}
