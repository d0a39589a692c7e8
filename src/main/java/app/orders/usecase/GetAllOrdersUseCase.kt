/*
 * Asks the repository to update pending orders and returns its Unit-or-Unit result unchanged.
 */
package app.orders.usecase

import app.orders2.OrdersRepository
import result.Result2

class GetAllOrdersUseCase(private val ordersRepository: OrdersRepository) {
    suspend operator fun invoke(): Result2<Unit, Unit> = ordersRepository.updatePendingOrdersCommand()
}
