/*
 * Declares fetching a booking's detailed order, which fails with a PaymentOption.
 */
package booking4

import arrow.core.Either
import booking5.OrderDetail
import booking5.PaymentOption

interface OrderRepository {
    fun getDetailedOrder(bookingId: String): Either<PaymentOption, OrderDetail>
}
