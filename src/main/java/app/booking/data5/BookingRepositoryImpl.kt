/*
 * Wraps BookingApi calls so that each repository operation returns an Either instead of throwing.
 * Every method follows the same path: call the API inside try, turn a non-fatal throwable into
 * Left, log it, then map it to the method's own error type. The fetch collapses any failure into
 * one default state, while pause and resume map the throwable through a mapper.
 */
package app.booking.data5

import arrow.core.nonFatalOrThrow
import arrow.core.Either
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
	/**
	 * The model mapping runs inside the try, so a failing toBookingModel also ends up as the
	 * default state.
	 */
	override fun getBookingWithVehicle(bookingId: String): Either<BookingState, BookingWithBicycle> {
		// Fatal throwables are rethrown, any other failure ends up on the error side
		val res: Either<Throwable, BookingWithBicycle> = try {
			Either.Right(api.getBookingWithVehicle(bookingId).toBookingModel())
		} catch (e: Throwable) {
			Either.Left(e.nonFatalOrThrow())
		}
		return when (res) {
			is Either.Right -> Either.Right(res.value)
			is Either.Left -> {
				val throwable = res.value
				Logger.e("Error getting BookingWithBicycle: $throwable")
				Either.Left(BookingState.DefaultBookingState)
			}
		}
	}

	override fun pause(bookingId: String): Either<ReturnStatus, Unit> {
		val res: Either<Throwable, Unit> = try {
			// The API result is ignored; success means only that no exception was thrown.
			api.pause(bookingId)
			Either.Right(Unit)
		} catch (e: Throwable) {
			Either.Left(e.nonFatalOrThrow())
		}
		return when (res) {
			is Either.Right -> Either.Right(res.value)
			is Either.Left -> {
				val throwable = res.value
				Logger.e("Error pause Booking :$throwable")
				Either.Left(throwable.toErrorType())
			}
		}
	}

	override fun resume(bookingId: String): Either<PaymentStatus, Unit> {
		val res: Either<Throwable, Unit> = try {
			api.resume(bookingId)
			Either.Right(Unit)
		} catch (e: Throwable) {
			Either.Left(e.nonFatalOrThrow())
		}
		return when (res) {
			is Either.Right -> Either.Right(res.value)
			is Either.Left -> {
				val throwable = res.value
				Logger.e("Error resuming Booking :$throwable")
				Either.Left(throwable.toResultCode())
			}
		}
	}
}
