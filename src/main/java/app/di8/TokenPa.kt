/*
 * BindingP reads this class's superType to get its BookingStateRepository token.
 */
package app.di8

import app.repository.BookingStateRepository
import org.kodein.type.TypeReference

class TokenPa: TypeReference<BookingStateRepository>()
