/*
 * Contract for fetching booking estimates for a request, returning either an untyped error or the
 * estimates.
 */
package booking.estimates

import arrow.core.Either
import booking10.BookingEstimates
import booking10.BookingEstimatesRequest

interface BookingEstimatesRepository {
    suspend fun getBookingEstimates(request: BookingEstimatesRequest): Either<Any, BookingEstimates>
}
