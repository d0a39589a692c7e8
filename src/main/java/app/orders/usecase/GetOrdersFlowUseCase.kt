package app.orders.usecase

import app.orders2.OrdersRepository
import kotlinx.coroutines.flow.StateFlow as J_2
import orders.OrderState

/**
 * Returns the repository's pending orders stream unchanged.
 */
class GetOrdersFlowUseCase(private val ordersRepository: OrdersRepository) {
    operator fun invoke(): J_2<OrderState> {
        return ordersRepository.pendingOrders
    }
}
