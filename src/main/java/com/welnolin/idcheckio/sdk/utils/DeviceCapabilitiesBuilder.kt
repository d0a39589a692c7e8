/*
 * Adapts the top-level buildDeviceCapabilities function to IDeviceCapabilitiesBuilder by supplying
 * the constructor's Context, so callers pass only CaptureParams.
 */
package com.welnolin.idcheckio.sdk.utils

import android.content.Context
import com.welnolin.idcheckio.gateway.model.request.DeviceCapabilities
import com.welnolin.idcheckio.sdk.bean.CaptureParams

internal class DeviceCapabilitiesBuilder(
    private val context: Context
) : IDeviceCapabilitiesBuilder {
    override fun buildDeviceCapabilities(captureParams: CaptureParams): DeviceCapabilities =
        buildDeviceCapabilities(captureParams, context)
}
