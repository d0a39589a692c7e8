/*
 * Declares how booking estimates are fetched for a request, optionally narrowed by an intended
 * use, returning either an error value or the estimates.
 */
package app.booking.estimate

import result.Result2 as Result
import booking10.BookingEstimates
import usecase.Chargeable as BookingEstimatesError
import booking10.BookingEstimatesRequest
import seat.code.galnotec.api.intendeduse.IntendedUseApiModel

/**
 * Source interface for checking booking estimates.
 */
interface BookingEstimateSource {

    fun estimate(
        request: BookingEstimatesRequest,
        intendedUse: IntendedUseApiModel?,
    ): Result<BookingEstimatesError, BookingEstimates>
}
