package com.welnolin.idcheckio.sdk.module

import com.welnolin.idcheckio.sdk.bean.CaptureParams

/** A part of the capture (camera, UI, sensors, network, NFC, device) with its life cycle. */
interface Module {
    fun connect(params: CaptureParams?)
    fun createResources()
    fun destroyResources()
    fun disconnect()
    fun start()
}
