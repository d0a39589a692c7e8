/*
 * TypeReference subclass capturing BookingDatesRepository as its runtime superType.
 */
package app.di8

import app.repository.BookingDatesRepository
import org.kodein.type.TypeReference

class TokenUa: TypeReference<BookingDatesRepository>()
