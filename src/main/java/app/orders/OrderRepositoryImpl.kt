/*
 * Wraps the order API calls in Result2 values. Each call runs inside a try, where non-fatal
 * throwables become failures and fatal ones are rethrown. Failures are logged and then replaced by
 * domain errors. The unpaid-order list always fails with NoOrder, while a retry failure gets an
 * error chosen from the exception's code.
 */
package app.orders

import app.error.AppException
import logging.Logger as Logger2
import ordermapping.toOrderSummary
import ordermodel.OrderAlreadyPaid
import ordermodel.OrderCancelled
import ordermodel.OrderNotFound
import ordermodel.OrderNotRetryable
import ordermodel.OrderRetryFailed
import ordermodel.UnpaidOrder
import ordermodel.UnpaidOrdersError
import result.Result2
import result.failure
import arrow.core.nonFatalOrThrow
import result.success
import seat.code.galnotec.api.order.OrderApi

class OrderRepositoryImpl(
    private val orderApi: OrderApi
) : OrderRepository {

    override fun getUnpaidOrders(): Result2<UnpaidOrdersError, List<UnpaidOrder>> =
        when (val result = try {
            // mapNotNull drops orders whose mapping yields null, so three fetched orders with one
            // unmappable give a list of two.
            orderApi.getUnpaidOrders()
                .mapNotNull { it.toOrderSummary() }
                .success()
        } catch (e: Throwable) {
            e.nonFatalOrThrow().failure()
        }) {

            is Result2.Success ->
                Result2.Success(result.value)

            is Result2.Failure -> {
                Logger2.log("Error getting unpaid orders. Error: ${result.value}")
                // Every failure becomes NoOrder whatever its cause, and the original exception
                // survives only in the log line above.
                Result2.Failure(UnpaidOrdersError.NoOrder)
            }
        }

    override fun retryPendingOrder(orderId: String): Result2<Any, Unit> =
        when (val result = try {
            // The API's return value is ignored, so success only means the call did not throw.
            orderApi.retryPendingOrder(orderId)
            Unit.success()
        } catch (e: Throwable) {
            e.nonFatalOrThrow().failure()
        }) {

            is Result2.Success ->
                Result2.Success(Unit)

            is Result2.Failure -> {
                val ex = result.value
                Logger2.log("Error retrying pending orders: $orderId. Error: $ex")

                // Only AppException codes are matched. For example, code "1022" gives
                // OrderAlreadyPaid, while any other exception type, a null code or an unlisted
                // code gives OrderRetryFailed.
                val error = when ((ex as? AppException)?.code) {
                    "1016" -> OrderNotRetryable(orderId)
                    "1022" -> OrderAlreadyPaid(orderId)
                    "1017" -> OrderCancelled(orderId)
                    "1010" -> OrderNotFound(orderId)
                    else -> OrderRetryFailed(orderId)
                }

                Result2.Failure(error)
            }
        }
}
