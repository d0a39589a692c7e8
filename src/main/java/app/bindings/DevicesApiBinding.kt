package app.bindings

import app.devices.DeviceRepository
import app.devices.DeviceRepositoryImpl
import hh.d_2
import mh.JVMTypeToken
import mh.typeToken
import seat.code.galnotec.api.devices.DevicesApi

/**
 * Each call repeats the lookup and wraps the resulting DevicesApi in a new DeviceRepositoryImpl.
 */
internal val devicesApiBinding: d_2.() -> DeviceRepository = {
    // Resolve the DevicesApi through a generic type token, without a tag.
    val api: DevicesApi = b().E(
        mh.d_2(typeToken(DevicesApiTypeToken().superType) as JVMTypeToken<DevicesApi>, DevicesApi::class.java),
        null
    )
    DeviceRepositoryImpl(api)
}
