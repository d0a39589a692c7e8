/*
 * Sends a booking rating through a Retrofit service and turns transport and JSON failures into
 * AppException codes.
 */
package seat.code.galnotec.api.bookingrating

import app.error.AppException
import com.squareup.moshi.JsonDataException
import java.io.IOException
import seat.code.galnotec.api.ErrorCodes
import seat.code.galnotec.api.exceptionReporter
import seat.code.galnotec.api.reportException
import seat.code.galnotec.api.bookingrating.model.BookingRatingBodyApiModel

class BookingRatingRetrofitApi(private val service: BookingRatingRetrofitService) : BookingRatingApi {

    override fun sendBookingRating(bookingId: String, rate: Int, reason: String) {
        try {
            val call = service.sendBookingRating(bookingId, BookingRatingBodyApiModel(rate, reason))
            // This runs synchronously on the calling thread.
            call.execute()
        } catch (exception: IOException) {
            // Network failures are not reported and surface only as code 500.
            throw AppException("500")
        } catch (exception: JsonDataException) {
            // Malformed JSON is reported first, then rethrown with its message, or an empty string
            // if it has none.
            reportException(exception, exceptionReporter)
            throw AppException(ErrorCodes.UNPROCESSABLE_ENTITY, exception.message.orEmpty())
        }
    }
}
