/*
 * Subclassing TypeReference keeps DateTimeProvider readable at runtime through superType.
 */
package app.di8

import device.DateTimeProvider
import org.kodein.type.TypeReference

class TokenP1: TypeReference<DateTimeProvider>()
