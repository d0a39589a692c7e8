package booking4

import arrow.core.Either
import booking5.OrderDetail
import booking5.PaymentOption
import logging.Logger
import app.booking.mapper.toOrderSummary
import seat.code.galnotec.api.order.OrderApi

internal class OrderRepositoryImpl(
    private val orderApi: OrderApi,
) : OrderRepository {
    override fun getDetailedOrder(bookingId: String): Either<PaymentOption, OrderDetail> {
        // Failures in the fetch, the firstOrNull call or toOrderSummary are logged with the booking id
        // and become PaymentOption.NoneOption.
        return Either.catch {
            orderApi.getDetailedOrder(bookingId).firstOrNull()
                .toOrderSummary(bookingId)
        }
            .mapLeft {
                Logger.error("Error getting order of booking: $bookingId")
                PaymentOption.NoneOption
            }
    }
}
