package di

import device.DateTimeProvider
import org.kodein.di.bindings.NoArgBindingDI as d_2

/**
 * No dependencies are resolved, and each call returns a new DateTimeProvider.
 */
internal fun DateTimeProviderBinding(): (d_2<Any>) -> DateTimeProvider = { it: d_2<Any> ->
    DateTimeProvider()
}
