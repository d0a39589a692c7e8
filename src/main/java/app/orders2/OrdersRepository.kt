/*
 * Contract exposing observable pending-order state plus suspend commands to refresh that state and
 * retry chosen orders.
 */
package app.orders2

import kotlinx.coroutines.flow.StateFlow
import orders.OrderState
import result.Result2

interface OrdersRepository {
    val pendingOrders: StateFlow<OrderState>
    suspend fun updatePendingOrdersCommand(): Result2<Unit, Unit>
    suspend fun retryPendingOrderCommand(ordersId: Set<String>): Result2<Unit, Unit>
}
