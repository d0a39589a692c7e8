/*
 * Declares posting a file for a booking id, returning Unit or an EvvaRenError.
 */
package app.bookings.image

import arrow.core.Either
import app.booking.EvvaRenError
import java.io.File

interface EvvaRenRepository {
	fun postEvvaRen(
		bookingId: String,
		evvaRen: File
	): Either<EvvaRenError, Unit>
}
