/*
 * Contract for loading unpaid orders and retrying a pending order, with each call reporting
 * success or failure as a Result2.
 */
package app.orders

import ordermodel.UnpaidOrder
import ordermodel.UnpaidOrdersError
import result.Result2

interface OrderRepository {
    fun getUnpaidOrders(): Result2<UnpaidOrdersError, List<UnpaidOrder>>
    fun retryPendingOrder(orderId: String): Result2<Any, Unit>
}
