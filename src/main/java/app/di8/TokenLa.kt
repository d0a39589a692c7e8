/*
 * Subclassing TypeReference keeps BookingStateRepository readable at runtime through superType.
 */
package app.di8

import app.repository.BookingStateRepository
import org.kodein.type.TypeReference

class TokenLa: TypeReference<BookingStateRepository>()
