/*
 * Implements the booking-side repository by forwarding to an aliased parking data source.
 */
package app.bookings.image

import arrow.core.Either
import app.parking.EvvaRenRepository as ParkingImageDataSource
import app.booking.EvvaRenError
import result.toEither
import java.io.File

class EvvaRenRepositoryImpl(
	private val dataSource: ParkingImageDataSource
) : EvvaRenRepository {
	override fun postEvvaRen(bookingId: String, evvaRen: File): Either<EvvaRenError, Unit> {
		// The data source's result is adapted with toEither; nothing else is added here.
		return dataSource.postEvvaRen(bookingId, evvaRen).toEither()
	}
}
