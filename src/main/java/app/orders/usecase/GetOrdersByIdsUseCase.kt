/*
 * Asks the repository to retry the pending orders for the given ids and returns its result as is.
 */
package app.orders.usecase

import app.orders2.OrdersRepository
import result.Result2

class GetOrdersByIdsUseCase(private val ordersRepository: OrdersRepository) {
    suspend operator fun invoke(ordersId: Set<String>): Result2<Unit, Unit> {
        return ordersRepository.retryPendingOrderCommand(ordersId)
    }
}
