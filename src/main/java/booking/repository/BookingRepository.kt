/*
 * Declares the booking operations as suspend calls that return Result values. A StateFlow carries
 * the latest order detail, which updateBookingOrderCommand refreshes.
 */
package booking.repository

import booking5.Booking
import booking5.CreditState
import booking5.Discountable
import booking5.OrderDetail
import booking5.PassState
import booking5.VehicleGroup
import booking5.VoucherState
import kotlinx.coroutines.flow.StateFlow
import result.Result2 as Result

interface BookingRepository {
    suspend fun getBooking(id: String): Result<VoucherState, Booking>

    suspend fun sendBookingRating(
        bookingId: String,
        rate: Int,
        reason: String
    ): Result<CreditState, Unit>

    suspend fun getVehicleGroup(vehicleGroupId: String): Result<Discountable, VehicleGroup>

    suspend fun cancel(bookingId: String): Result<PassState, Unit>

    fun getOrderState(): StateFlow<OrderDetail>

    /**
     * Callers read the fetched order through getOrderState, not through the Unit this call
     * returns.
     */
    suspend fun updateBookingOrderCommand(id: String): Result<Nothing, Unit>
}
