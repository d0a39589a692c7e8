package com.welnolin.idcheckio.sdk.utils

import com.welnolin.idcheckio.gateway.model.request.DeviceCapabilities
import com.welnolin.idcheckio.sdk.bean.CaptureParams

/** Describes what this device can do for a capture, for the gateway. */
interface IDeviceCapabilitiesBuilder {
    fun buildDeviceCapabilities(captureParams: CaptureParams): DeviceCapabilities
}
