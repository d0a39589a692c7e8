package di

import device.LocaleCodeProvider
import device.LocaleCodeSource
import org.kodein.di.bindings.NoArgBindingDI as d_2

/**
 * The container argument is unused, and every call creates a fresh LocaleCodeProvider.
 */
internal fun LocaleCodeSourceBinding(): (d_2<Any>) -> LocaleCodeSource = { it: d_2<Any> ->
    LocaleCodeProvider()
}
