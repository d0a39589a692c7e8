/*
 * Finishes a booking through the booking API and returns a Result2. A returned status code becomes
 * a PaymentStatus on success. Any thrown error is passed through ErrorMapper, logged, then reduced
 * to a BookingState by its AppException code.
 */
package ticketing

import app.booking27.BookingState
import app.booking27.EvvoVexParams
import app.booking27.PaymentStatus
import app.error.AppException
import logging.Logger as Logger2
import converters.toEvvoVexParams
import result.ErrorMapper
import result.Result2
import result.failure
import result.success
import seat.code.galnotec.api.booking.BookingApi

class BookingApiFinisher(private val bookingApi: BookingApi) : BookingFinisher {
    // 200: finished; 222–226 and 801–805: the booking finished but its voucher was refused.
    private fun mapStatusCode(statusCode: Int): PaymentStatus = when (statusCode) {
        // Only 200 counts as Completed. Any unlisted code, including other 2xx values, becomes
        // AlreadyCompleted.
        200 -> PaymentStatus.Completed
        // These ten codes share one branch, so a finish call returning 803 yields a success
        // carrying PendingAcknowledgement, not a failure.
        222, 223, 224, 225, 226,
        801, 802, 803, 804, 805,
        -> PaymentStatus.PendingAcknowledgement

        else -> PaymentStatus.AlreadyCompleted
    }

    private fun toFailure(e: Throwable): BookingState = when (e) {
        is AppException -> mapErrorCode(e)
        else -> BookingState.Generic
    }

    /**
     * Codes are compared as exact strings, so "0205" falls to Generic like any unlisted code.
     */
    private fun mapErrorCode(exception: AppException): BookingState = when (exception.code) {
        "205" -> BookingState.VehicleInNoParkingZone
        "211" -> BookingState.Code211
        "254" -> BookingState.Code254
        "256" -> BookingState.VehicleOutsideServiceArea
        else -> BookingState.Generic
    }

    override fun evvoVex(params: EvvoVexParams): Result2<BookingState, PaymentStatus> {
        val result: Result2<Throwable, PaymentStatus> = try {
            // A throw from the params conversion or from finish lands in the catch, so a status is
            // mapped only when finish returns normally.
            success(mapStatusCode(bookingApi.finish(params.toEvvoVexParams())))
        } catch (e: Throwable) {
            failure(ErrorMapper.map(e))
        }
        return when (result) {
            is Result2.Success -> Result2.Success(result.value)
            is Result2.Failure -> {
                // Logs the throwable as ErrorMapper returned it, before it is narrowed to a
                // BookingState.
                Logger2.error("Error finishing Booking :" + result.value)
                Result2.Failure(toFailure(result.value))
            }
        }
    }
}
