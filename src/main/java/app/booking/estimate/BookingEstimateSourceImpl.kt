/*
 * Calls the booking API with the request's vehicle group, start and end dates and the intended
 * use, then maps the response to the domain model. Any thrown error is passed through mapError,
 * logged, and turned into one of two failure values.
 */
package app.booking.estimate

import app.error.AppException
import logging.Logger
import result.Result2 as Result
import result.failure
import result.success
import booking10.BookingEstimates
import usecase.Chargeable as BookingEstimatesError
import booking10.BookingEstimatesRequest
import booking10.BookingEstimatesRequestSerializer
import booking10.BookingEstimatesSerializer
import booking.estimate.mapper.toDomain
import seat.code.galnotec.api.booking.BookingApi
import seat.code.galnotec.api.intendeduse.IntendedUseApiModel
import result.ErrorMapper.map as mapError

internal class BookingEstimateSourceImpl(private val bookingApi: BookingApi) : BookingEstimateSource {

    override fun estimate(
        request: BookingEstimatesRequest,
        intendedUse: IntendedUseApiModel?,
    ): Result<BookingEstimatesError, BookingEstimates> {
        val result: Result<Throwable, BookingEstimates> = try {
            success(
                bookingApi.getBookingEstimates(
                    request.vehicleGroup,
                    request.startDate,
                    request.endDate,
                    intendedUse
                ).toDomain()
            )
        } catch (e: Throwable) {
            failure(mapError(e))
        }
        // Re-wraps the result because its error side is Throwable while the declared return type
        // carries BookingEstimatesError; the success value passes through unchanged.
        return when (result) {
            is Result.Success -> Result.Success(result.value)
            is Result.Failure -> {
                val error = result.value
                Logger.log("Error getting booking estimates. Error: $error")
                // Error code "959" is reported as its own failure, anything else as the generic one
                Result.Failure(
                    if (error is AppException && error.code == "959") BookingEstimatesRequestSerializer else BookingEstimatesSerializer
                )
            }
        }
    }
}
