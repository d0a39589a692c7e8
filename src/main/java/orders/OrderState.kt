/*
 * Sealed states: Initial, Pending holding a list of orders, and Terminal.
 */
package orders

sealed interface OrderState {
    object Initial : OrderState

    data class Pending(
        val orders: List<Order>,
    ) : OrderState

    object Terminal : OrderState
}
