package ordermodel

/**
 * Why retrying the payment of one order failed, with the id of that order.
 */
sealed interface OrderRetryError {
    val orderId: String
}

data class OrderNotRetryable(override val orderId: String) : OrderRetryError

data class OrderAlreadyPaid(override val orderId: String) : OrderRetryError

data class OrderCancelled(override val orderId: String) : OrderRetryError

data class OrderNotFound(override val orderId: String) : OrderRetryError

data class OrderRetryFailed(override val orderId: String) : OrderRetryError
