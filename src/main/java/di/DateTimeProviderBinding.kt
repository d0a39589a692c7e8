package di

import device.DateTimeProvider
import hh.d_2

/**
 * No dependencies are resolved, and each call returns a new DateTimeProvider.
 */
internal fun DateTimeProviderBinding(): (d_2) -> DateTimeProvider = { it: d_2 ->
    DateTimeProvider()
}
