/*
 * TypeReference subclass capturing BookingStateRepository as its runtime superType.
 */
package app.di8

import app.repository.BookingStateRepository
import org.kodein.type.TypeReference

class TokenNa: TypeReference<BookingStateRepository>()
