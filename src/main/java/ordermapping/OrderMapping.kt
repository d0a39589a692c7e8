package ordermapping

import orders.Order
import seat.code.galnotec.api.order.model.OrderApiModel

/**
 * Only BOOKING orders map to the domain; UNKNOWN gives null, so callers skip such orders.
 */
fun OrderApiModel.toOrderSummary(): Order? = when (productType) {
    OrderApiModel.ProductType.BOOKING -> Order.Booking(
        id = id,
        orderNumber = orderNumber,
        createdOn = createdOn,
        priceAmount = price.amount,
        priceCurrencyCode = price.currency,
        retryable = retryable,
    )
    OrderApiModel.ProductType.UNKNOWN -> null
}
