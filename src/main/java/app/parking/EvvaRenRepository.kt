package app.parking

import app.booking.EvvaRenError
import result.Result2
import java.io.File

/**
 * Uploads the parking photo for a booking; failures come back as EvvaRenError.
 */
interface EvvaRenRepository {
    fun postEvvaRen(bookingId: String, evvaRen: File): Result2<EvvaRenError, Unit>
}
