package di

import device.DeviceInfo
import org.kodein.di.bindings.NoArgBindingDI as d_2

/**
 * The container is not consulted, and each call builds a new DeviceInfo.
 */
internal fun DeviceInfoBinding(): (d_2<Any>) -> DeviceInfo = { it: d_2<Any> ->
    DeviceInfo()
}
