package com.welnolin.idcheckio.sdk.service.sensor

/** Told each movement the motion sensor reads. */
interface ISensorCallback {
    fun onMovement(x: Float, y: Float, z: Float)
}
