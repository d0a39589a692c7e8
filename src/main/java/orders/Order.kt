/*
 * Models an order as a sealed type whose only variant, Booking, carries identifiers, creation
 * date, price amount, currency code and retry flag.
 */
package orders

import java.util.Date

sealed interface Order {
    val priceCurrencyCode: String
    val retryable: Boolean
    val priceAmount: Double

    data class Booking(
        val id: String,
        val orderNumber: String,
        val createdOn: Date,
        override val priceAmount: Double,
        override val priceCurrencyCode: String,
        override val retryable: Boolean,
    ) : Order
}
