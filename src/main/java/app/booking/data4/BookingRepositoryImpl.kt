/*
 * Loads a booking through the API, maps the response to a Booking, and turns any non-fatal error
 * into a single failure value.
 */
package app.booking.data4

import result.Result2
import result.failure
import arrow.core.nonFatalOrThrow
import result.success
import app.booking.mapping2.toBooking
import app.booking19.Booking
import app.booking19.ReservationState
import seat.code.galnotec.api.booking.BookingApi

internal class BookingRepositoryImpl(private val api: BookingApi) : BookingRepository {

  override fun getBooking(bookingId: String): Result2<ReservationState, Booking> {
    val result =
      try {
        api.getBookingWithStationsAndVehicle(bookingId).toBooking().success()
      } catch (e: Throwable) {
        // nonFatalOrThrow rethrows fatal throwables such as cancellation, so only non-fatal errors
        // reach the failure branch below.
        e.nonFatalOrThrow().failure()
      }
    // Any error while loading is reported as an unassigned reservation
    return when (result) {
      is Result2.Success -> Result2.Success(result.value)
      is Result2.Failure -> Result2.Failure(ReservationState.Unassigned)
    }
  }
}
