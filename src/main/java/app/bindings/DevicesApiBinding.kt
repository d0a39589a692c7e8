/*
 * Supplies a DeviceRepository by wrapping a DevicesApi resolved from the container in
 * DeviceRepositoryImpl.
 */
package app.bindings

import app.devices.DeviceRepository
import app.devices.DeviceRepositoryImpl
import org.kodein.di.bindings.NoArgBindingDI
import org.kodein.type.JVMTypeToken
import org.kodein.type.typeToken
import seat.code.galnotec.api.devices.DevicesApi

/**
 * Each invocation repeats the DevicesApi lookup and builds a new DeviceRepositoryImpl, which
 * callers see only as DeviceRepository.
 */
internal val devicesApiBinding: NoArgBindingDI.() -> DeviceRepository = {
    // Resolve the DevicesApi through a generic type token, without a tag.
    val api: DevicesApi = directDI.Instance(
        org.kodein.type.GenericJVMTypeTokenDelegate(typeToken(DevicesApiTypeToken().superType) as JVMTypeToken<DevicesApi>, DevicesApi::class.java),
        null
    )
    DeviceRepositoryImpl(api)
}
