/*
 * Creates a new DeviceInfo with no arguments and never reads the binding context.
 */
package di

import device.DeviceInfo
import org.kodein.di.bindings.NoArgBindingDI

internal fun DeviceInfoBinding(): (NoArgBindingDI<Any>) -> DeviceInfo = { it: NoArgBindingDI<Any> ->
    DeviceInfo()
}
