/*
 * Turns an order API model into booking summary data, or null when the product type is UNKNOWN.
 */
package order.mapping

import orders.Booking
import seat.code.galnotec.api.order.model.OrderApiModel

fun OrderApiModel.toOrderSummary(): Booking.BookingData? {
    val order = this
    // This when is used as a value with no else branch, so a new ProductType value must be handled
    // here for the code to compile.
    return when (order.productType) {
        OrderApiModel.ProductType.BOOKING -> toBookingSummary()
        OrderApiModel.ProductType.UNKNOWN -> null
    }
}

/**
 * createdOn fills lastUpdate; an order that is not retryable is still processing.
 */
private fun OrderApiModel.toBookingSummary() = Booking.BookingData(
    bookingId = id,
    orderNumber = orderNumber,
    lastUpdate = createdOn,
    totalPrice = price.amount,
    currency = price.currency,
    isProcessing = !retryable
)
