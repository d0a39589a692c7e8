package booking.datasource

import booking5.Booking
import booking5.CreditState
import booking5.PassState
import booking5.VoucherState
import result.Result2

/** The booking calls of the booking detail's repository. */
interface BookingRemoteDataSource {
    suspend fun getBooking(id: String): Result2<VoucherState, Booking>

    suspend fun sendBookingRating(bookingId: String, rate: Int, reason: String): Result2<CreditState, Unit>

    suspend fun cancel(bookingId: String): Result2<PassState, Unit>
}
