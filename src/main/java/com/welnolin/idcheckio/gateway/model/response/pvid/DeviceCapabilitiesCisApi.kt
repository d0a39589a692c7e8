package com.welnolin.idcheckio.gateway.model.response.pvid

/**
 * This entity holds informations about the device capabilities if available
 *
 * @property sdkVersion version of the SDK
 * @property osVersion version of the operating system
 * @property nfcAvailable true if the device supports NFC
 * @property model device model
 * @property sdkEmrtdActivated true if EMRTD is activated
 * @property sdkVideoScanActivated true if VideoScan is activated
 */
data class DeviceCapabilitiesCisApi (
        val sdkVersion : String?,
        val osVersion : String?,
        val nfcAvailable : Boolean?,
        val model : String?,
        val sdkEmrtdActivated : Boolean?,
        val sdkVideoScanActivated : Boolean?
    )
