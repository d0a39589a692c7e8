/*
 * Turns a stream of pending-order states into a BookingState exposed as a read-only StateFlow, and
 * runs refresh and retry commands that raise a loading flag and record an error on failure. UI
 * events arrive through handleEvent, and each one is launched as its own coroutine in
 * viewModelScope. Kind.Delta starts the collection that keeps the state in step with the order
 * stream. Other events emit one-off Variant values on a SharedFlow, hide the dialog, clear the
 * error, or run the commands, and every state change goes through mutableState.update.
 */
package viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import orders.Order
import orders.OrderState
import app.booking.model.BookingFilter
import order.summary.OrderSummaryMapper
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import logging.Logger as Logger2
import result.Result2.Failure
import result.Result2.Success
import app.booking.state2.BookingState
import app.booking.state2.Kind
import app.booking.state2.Variant
import app.orders.usecase.GetAllOrdersUseCase
import app.orders.usecase.GetOrdersByIdsUseCase
import app.orders.usecase.GetOrdersFlowUseCase

class PendingPaymentsOrdersViewModel (
    private val getPendingOrdersStreamUseCase: GetOrdersFlowUseCase,
    private val updatePendingOrdersCommandUseCase: GetAllOrdersUseCase,
    private val retryPendingOrderCommandUseCase: GetOrdersByIdsUseCase,
    private val pendingPaymentsOrdersFormatter: OrderSummaryMapper,
    initialState: BookingState = BookingState.empty()
) : ViewModel() {

    private val mutableState = MutableStateFlow(initialState)
    val state: StateFlow<BookingState> = mutableState.asStateFlow()

    /**
     * With no replay and no extra buffer, emit suspends until every current collector has taken
     * the value, and a value emitted while nothing collects is dropped.
     */
    private val mutableEvents = MutableSharedFlow<Variant>()
    val events: SharedFlow<Variant> = mutableEvents.asSharedFlow()

    private fun dismissDialog() = mutableState.update { it.withConfirmationVisible(false) }

    private fun clearError() = mutableState.update { it.withError(null) }

    /**
     * Reads the latest value on each access, so the collector picks up loading and error values
     * set by commands running in other coroutines.
     */
    private val currentState: BookingState get() = state.value

    // Maps every pending-orders stream state into the screen state; never completes.
    private suspend fun initialize() {
        getPendingOrdersStreamUseCase().collect { orderState ->
            val newState: BookingState = when (orderState) {
                OrderState.Initial -> {
                    // Keeps the current loading flag and error but always hides the
                    // no-pending-orders confirmation.
                    BookingState.Empty(
                        isLoading = currentState.isLoading,
                        error = currentState.error,
                        isNoPendingOrdersConfirmationVisible = false,
                    )
                }
                OrderState.Terminal -> {
                    // The confirmation appears only when the stream moves from a pending list to
                    // Terminal; Terminal after Initial or after another Terminal leaves it hidden.
                    BookingState.Empty(
                        isLoading = currentState.isLoading,
                        error = currentState.error,
                        isNoPendingOrdersConfirmationVisible = currentState is BookingState.PendingOrders,
                    )
                }
                is OrderState.Pending -> {
                    val orders: List<Order> = orderState.orders
                    // Retry-all is enabled only if every order is retryable: true and true gives
                    // enabled, and true and false gives disabled. An empty list also gives
                    // enabled, because all returns true on no elements.
                    BookingState.PendingOrders(
                        isLoading = currentState.isLoading,
                        error = currentState.error,
                        unpaidOrders = orders.map(pendingPaymentsOrdersFormatter::toListModel),
                        totalPrice = pendingPaymentsOrdersFormatter.formatTotal(orders),
                        isRetryAllEnabled = orders.all(Order::retryable),
                    )
                }
            }
            mutableState.update { newState }
        }
    }

    private suspend fun sendRefreshRequest() = mutableEvents.emit(Variant.Primary)

    private suspend fun sendRetryRequest() = mutableEvents.emit(Variant.Secondary)

    private suspend fun refreshOrdersStatus() {
        mutableState.update { it.withLoading(isLoading = true) }
        val update = updatePendingOrdersCommandUseCase()
        // The flag is cleared before the result is checked, so it resets on Success and on Failure
        // alike.
        mutableState.update { it.withLoading(isLoading = false) }
        when (update) {
            is Success -> {
                Logger2.log("Update pending payments orders command succeed")
            }
            is Failure -> {
                // Failure here records Upcoming, while a failed retry records Past, so the two
                // failures stay distinct until Kind.Beta clears the error.
                mutableState.update { it.withError(BookingFilter.Upcoming) }
            }
        }
    }

    private suspend fun retryAllOrders() {
        val orders = currentState.unpaidOrderIds()
        // With no unpaid order ids, it returns without touching loading and without calling the
        // use case.
        if (orders.isEmpty()) return
        mutableState.update { it.withLoading(isLoading = true) }
        val update = retryPendingOrderCommandUseCase(orders)
        mutableState.update { it.withLoading(isLoading = false) }
        when (update) {
            is Success -> {
                Logger2.log("Retry all pending payments orders command succeed")
            }
            is Failure -> {
                mutableState.update { it.withError(BookingFilter.Past) }
            }
        }
    }

    fun handleEvent(event: Kind) {
        // Each call starts a separate coroutine, so a Delta collection runs alongside later
        // events, and sending Delta again adds another collector.
        viewModelScope.launch {
            when (event) {
                Kind.Alpha -> dismissDialog()
                Kind.Beta -> clearError()
                Kind.Gamma -> sendRefreshRequest()
                Kind.Delta -> initialize()
                Kind.Epsilon -> sendRetryRequest()
                Kind.Zeta -> refreshOrdersStatus()
                // Both calls run in one coroutine, so the status refresh starts only after the
                // retry has finished or returned early.
                Kind.Eta -> {
                    retryAllOrders()
                    refreshOrdersStatus()
                }
            }
        }
    }
}
