/*
 * Binds LocaleCodeSource to a newly built LocaleCodeProvider and reads nothing from the container.
 */
package di

import device.LocaleCodeProvider
import device.LocaleCodeSource
import org.kodein.di.bindings.NoArgBindingDI

internal fun LocaleCodeSourceBinding(): (NoArgBindingDI<Any>) -> LocaleCodeSource = { it: NoArgBindingDI<Any> ->
    LocaleCodeProvider()
}
