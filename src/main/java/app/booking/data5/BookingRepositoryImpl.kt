package app.booking.data5

import arrow.core.nonFatalOrThrow as a
import arrow.core.Either as a_2
import seat.code.galnotec.api.booking.BookingApi
import app.booking26.BookingState
import app.booking26.BookingWithBicycle
import app.booking26.PaymentStatus
import app.booking26.ReturnStatus
import app.mapper4.toBookingModel
import app.mapper4.toErrorType
import app.mapper4.toResultCode
import logging.Logger

class BookingRepositoryImpl(private val api: BookingApi) : BookingRepository {
	override fun getBookingWithVehicle(bookingId: String): a_2<BookingState, BookingWithBicycle> {
		// Fatal throwables are rethrown, any other failure ends up on the error side
		val res: a_2<Throwable, BookingWithBicycle> = try {
			a_2.Right(api.getBookingWithVehicle(bookingId).toBookingModel())
		} catch (e: Throwable) {
			a_2.Left(e.a())
		}
		// On success the value is passed through unchanged.
		return when (res) {
			is a_2.Right -> a_2.Right(res.value)
			is a_2.Left -> {
				val throwable = res.value
				Logger.e("Error getting BookingWithBicycle: $throwable")
				// Every failure becomes DefaultBookingState. The throwable is only logged, so
				// callers cannot tell causes apart.
				a_2.Left(BookingState.DefaultBookingState)
			}
		}
	}

	override fun pause(bookingId: String): a_2<ReturnStatus, Unit> {
		val res: a_2<Throwable, Unit> = try {
			api.pause(bookingId)
			a_2.Right(Unit)
		} catch (e: Throwable) {
			a_2.Left(e.a())
		}
		return when (res) {
			is a_2.Right -> a_2.Right(res.value)
			is a_2.Left -> {
				val throwable = res.value
				Logger.e("Error pause Booking :$throwable")
				// pause maps the throwable to a ReturnStatus through toErrorType.
				a_2.Left(throwable.toErrorType())
			}
		}
	}

	override fun resume(bookingId: String): a_2<PaymentStatus, Unit> {
		val res: a_2<Throwable, Unit> = try {
			api.resume(bookingId)
			a_2.Right(Unit)
		} catch (e: Throwable) {
			a_2.Left(e.a())
		}
		return when (res) {
			is a_2.Right -> a_2.Right(res.value)
			is a_2.Left -> {
				val throwable = res.value
				Logger.e("Error resuming Booking :$throwable")
				// resume maps failures to a PaymentStatus through toResultCode, not toErrorType.
				a_2.Left(throwable.toResultCode())
			}
		}
	}
}
