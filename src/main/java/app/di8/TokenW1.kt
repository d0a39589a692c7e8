/*
 * Subclassing TypeReference keeps BookingDatesRepository readable at runtime through superType.
 */
package app.di8

import app.repository.BookingDatesRepository
import org.kodein.type.TypeReference

class TokenW1: TypeReference<BookingDatesRepository>()
