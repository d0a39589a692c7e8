package booking.datasource

import app.booking.mapper.toOrderSummary
import booking5.OrderDetail
import result.Result2
import seat.code.galnotec.api.order.OrderApi

/**
 * The detailed order of a booking from the backend (its product is the booking); a booking without
 * an order gives a NOT_EXISTS detail, a failed call the error it raised.
 */
class OrderRemoteDataSource(private val orderApi: OrderApi) {

    fun getDetailedOrder(bookingId: String): Result2<Throwable, OrderDetail> =
        try {
            Result2.Success(orderApi.getDetailedOrder(bookingId).firstOrNull().toOrderSummary(bookingId))
        } catch (t: Throwable) {
            Result2.Failure(t)
        }
}
