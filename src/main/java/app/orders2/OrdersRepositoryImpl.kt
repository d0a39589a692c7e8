/*
 * Keeps pending-order state in a MutableStateFlow supplied by the caller, resets it to Initial on
 * construction and exposes it read-only. Refreshing loads unpaid orders on the IO dispatcher and
 * publishes Terminal for an empty list or Pending otherwise. Retrying sends one concurrent request
 * per id. Both commands drop error details and return Unit.
 */
package app.orders2

import app.orders.OrderRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext
import orders.OrderState
import result.Result2
import result.failure
import result.success

internal class OrdersRepositoryImpl(
    private val ordersRemoteDataSource: OrderRepository,
    private val _pendingOrdersMutableStateFlow: MutableStateFlow<OrderState>,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
) : OrdersRepository {

    override val pendingOrders: StateFlow<OrderState>

    init {
        // Overwrites whatever the shared flow held, so collectors see Initial until the first
        // successful refresh.
        _pendingOrdersMutableStateFlow.update { OrderState.Initial }
        pendingOrders = _pendingOrdersMutableStateFlow.asStateFlow()
    }

    override suspend fun updatePendingOrdersCommand(): Result2<Unit, Unit> = withContext(ioDispatcher) {
        // Any error of the remote source is reported as a plain failure
        val unpaidOrders = when (val result = ordersRemoteDataSource.getUnpaidOrders()) {
            is Result2.Success -> Result2.Success(result.value)
            is Result2.Failure -> Result2.Failure(Unit)
        }
        // On failure the flow keeps its last value.
        when (unpaidOrders) {
            is Result2.Success -> {
                val orders = unpaidOrders.value
                // For example, zero unpaid orders yield Terminal, and three yield Pending carrying
                // those three.
                val newState = if (orders.isEmpty()) OrderState.Terminal else OrderState.Pending(orders)
                _pendingOrdersMutableStateFlow.update { newState }
                success(Unit)
            }
            is Result2.Failure -> unpaidOrders
        }
    }

    override suspend fun retryPendingOrderCommand(ordersId: Set<String>): Result2<Unit, Unit> = withContext(ioDispatcher) {
        // One async child per id runs the retries concurrently; because ordersId is a Set, no id
        // is sent twice.
        val operations = ordersId
            .map { id ->
                async(ioDispatcher) {
                    ordersRemoteDataSource.retryPendingOrder(id)
                }
            }
            .awaitAll()
        // A single failed retry fails the whole call, while an empty set has no results and so
        // succeeds.
        when {
            operations.any { it.isFailure } -> failure(Unit)
            else -> success(Unit)
        }
    }
}
