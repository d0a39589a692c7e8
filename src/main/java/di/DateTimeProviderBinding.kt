/*
 * Creates a new DateTimeProvider with no arguments and never reads the binding context.
 */
package di

import device.DateTimeProvider
import org.kodein.di.bindings.NoArgBindingDI

internal fun DateTimeProviderBinding(): (NoArgBindingDI<Any>) -> DateTimeProvider = { it: NoArgBindingDI<Any> ->
    DateTimeProvider()
}
