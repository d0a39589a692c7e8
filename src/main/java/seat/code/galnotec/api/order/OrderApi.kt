/*
 * Declares the order operations as blocking calls that return parsed models or, for the retry,
 * nothing.
 */
package seat.code.galnotec.api.order

import seat.code.galnotec.api.order.model.OrderApiModel
import seat.code.galnotec.api.order.model.OrderDetailApiModel

interface OrderApi {

    fun getDetailedOrder(productId: String): List<OrderDetailApiModel>
    fun getUnpaidOrders(): List<OrderApiModel>

    fun retryPendingOrder(orderId: String)
}
