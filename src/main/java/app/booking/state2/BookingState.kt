/*
 * Holds booking state as one of two immutable shapes, pending unpaid orders or empty. The
 * with-methods return updated copies instead of mutating the state. Loading and error exist on
 * both shapes, while the confirmation flag exists only on Empty.
 */
package app.booking.state2

import app.booking.model.Booking
import app.booking.model.BookingFilter

sealed interface BookingState {
    val isLoading: Boolean
    val error: BookingFilter?

    fun unpaidOrderIds(): Set<String> {
        return when (this) {
            is Empty -> emptySet()
            is PendingOrders -> unpaidOrders.map { it.id }.toSet()
        }
    }

    /**
     * PendingOrders has no confirmation flag, so that state is returned unchanged.
     */
    fun withConfirmationVisible(isVisible: Boolean): BookingState {
        return when (this) {
            is Empty -> copy(isNoPendingOrdersConfirmationVisible = isVisible)
            is PendingOrders -> this
        }
    }

    fun withLoading(isLoading: Boolean): BookingState {
        return when (this) {
            is Empty -> copy(isLoading = isLoading)
            is PendingOrders -> copy(isLoading = isLoading)
        }
    }

    fun withError(error: BookingFilter?): BookingState {
        return when (this) {
            is Empty -> copy(error = error)
            is PendingOrders -> copy(error = error)
        }
    }

    data class PendingOrders(
        override val isLoading: Boolean,
        override val error: BookingFilter?,
        val unpaidOrders: List<Booking>,
        val totalPrice: String?,
        val isRetryAllEnabled: Boolean,
    ) : BookingState

    data class Empty(
        override val isLoading: Boolean,
        override val error: BookingFilter?,
        val isNoPendingOrdersConfirmationVisible: Boolean,
    ) : BookingState

    companion object {
        private val EMPTY = Empty(
            isLoading = false,
            error = null,
            isNoPendingOrdersConfirmationVisible = false
        )

        /**
         * Returns the same shared instance on every call: not loading, no error and the
         * confirmation hidden.
         */
        fun empty(): Empty = EMPTY
    }
}
