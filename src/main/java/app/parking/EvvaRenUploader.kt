/*
 * Sends a booking's file through BookingApi and turns the result into a Result2. Any Throwable
 * from the call becomes a failure, which is then reported as EvvaRenError.Unknown.
 */
package app.parking

import app.booking.EvvaRenError
import result.ErrorMapper
import result.Result2
import result.failure
import result.success
import java.io.File
import seat.code.galnotec.api.booking.BookingApi

class EvvaRenUploader(private val api: BookingApi) : EvvaRenRepository {

    override fun postEvvaRen(
        bookingId: String,
        evvaRen: File
    ): Result2<EvvaRenError, Unit> {
        val result: Result2<Throwable, Unit> = try {
            api.postEvvaRen(
                    bookingId,
                    evvaRen
                )
            success(Unit)
        } catch (throwable: Throwable) {
            // ErrorMapper's output only marks the failure; the when below replaces it with the
            // unknown error.
            failure(ErrorMapper.map(throwable))
        }
        // Every failure is reported as an unknown parking image error
        return when (result) {
            is Result2.Success -> Result2.Success(result.value)
            is Result2.Failure -> Result2.Failure(EvvaRenError.Unknown)
        }
    }

}
