/*
 * Implements the booking contract over the remote booking API. Each method runs the API call
 * inside runCatching, folds any thrown Throwable into a Result2 failure, then logs that failure
 * and maps it to the method's own error type. Successes pass through unchanged. The three methods
 * share no state besides the injected api, so they can be called in any order.
 */
package app.booking5

import booking3.BookingWithMotorcycle
import booking3.Choice
import booking3.Mode
import booking3.Status2
import app.booking6.toBooking
import app.booking6.toErrorCode
import app.booking6.toErrorType
import result.Result2
import result.failure
import result.success
import logging.Logger as Logger2
import seat.code.galnotec.api.booking.BookingApi

class BookingRepositoryImpl(private val api: BookingApi) : BookingRepository {

  override fun fetchBookingWithMotorcycle(bookingId: String): Result2<Status2, BookingWithMotorcycle> {
    val result: Result2<Throwable, BookingWithMotorcycle> = runCatching {
      // toBooking runs inside the same runCatching block, so an exception thrown while converting
      // the response is also caught and treated as a failure.
      api.getBookingWithVehicle(bookingId).toBooking()
    }.fold(
      onSuccess = { trip ->
        success(trip)
      },
      onFailure = { throwable ->
        failure(throwable)
      }
    )
    return when (result) {
      is Result2.Success -> success(result.value)
      is Result2.Failure -> {
        val error = result.value
        Logger2.error("Error getting BookingWithMotorcycle: $error")
        // Every failure becomes Status2.Idle, whatever the throwable was; the throwable itself
        // survives only in the log line.
        failure(Status2.Idle)
      }
    }
  }

  override fun pause(bookingId: String): Result2<Choice, Unit> {
    val result: Result2<Throwable, Unit> = runCatching {
      api.pause(bookingId)
    }.fold(
      onSuccess = {
        success(Unit)
      },
      onFailure = { throwable ->
        failure(throwable)
      }
    )
    return when (result) {
      is Result2.Success -> success(result.value)
      is Result2.Failure -> {
        val error = result.value
        Logger2.error("Error pause Booking :$error")
        failure(error.toErrorCode())
      }
    }
  }

  override fun resume(bookingId: String): Result2<Mode, Unit> {
    val result: Result2<Throwable, Unit> = runCatching {
      api.resume(bookingId)
    }.fold(
      onSuccess = {
        success(Unit)
      },
      onFailure = { throwable ->
        failure(throwable)
      }
    )
    return when (result) {
      is Result2.Success -> success(result.value)
      is Result2.Failure -> {
        val error = result.value
        Logger2.error("Error resuming Booking :$error")
        failure(error.toErrorType())
      }
    }
  }
}
