/*
 * Holds three optional extra-data parts; each field is nullable and independent.
 */
package com.welnolin.idcheckio.gateway.model.response.pvid

data class ExtraData(
    val deviceInfo: DeviceCapabilitiesCisApi?,
    val emrtdData: EmrtdDataCisApi?,
    val videoScanData: VideoScanDataCisApi?,
)
