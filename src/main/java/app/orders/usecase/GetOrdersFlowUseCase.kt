/*
 * Hands out the repository's pendingOrders StateFlow directly, so collectors see its current
 * OrderState and later updates.
 */
package app.orders.usecase

import app.orders2.OrdersRepository
import kotlinx.coroutines.flow.StateFlow
import orders.OrderState

class GetOrdersFlowUseCase(private val ordersRepository: OrdersRepository) {
    operator fun invoke(): StateFlow<OrderState> {
        return ordersRepository.pendingOrders
    }
}
