/*
 * Models a booking as a sealed type keyed by an id; its one variant is an order row holding string
 * fields and a payment status.
 */
package app.booking.model

sealed interface Booking {
    val id: String

    data class OrderListRow(
        override val id: String,
        val orderNumber: String,
        val orderDate: String,
        val orderStatus: OrderStatus,
        val price: String,
    ) : Booking {
        /**
         * Prints under the name Booking rather than the generated OrderListRow name.
         */
        override fun toString(): String =
            "Booking(id=$id, orderNumber=$orderNumber, orderDate=$orderDate, orderStatus=$orderStatus, price=$price)"
    }

    enum class OrderStatus {
        PENDING_TO_PAY,
        PROCESSING_PAYMENT,
    }
}
