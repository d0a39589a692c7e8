/*
 * Exposes two StateFlows for a booking banner: an Amount derived from each order status the use
 * case emits, and a consumable Discount event that stays null until the first Wallet event.
 * handleEvent launches work in viewModelScope. A Card event starts collecting order updates, and a
 * Wallet event publishes a NoDiscount event.
 */
package bookingviewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import booking5.OrderDetail
import app.usecase2.BookingListUseCase
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.pricing.Amount
import app.pricing.Discount
import app.pricing.Payment
import app.state.ConsumableEvent

class BookingBannerViewModel(
    private val getBookingOrderUseCase: BookingListUseCase,
    initialState: Amount = Amount.default
) : ViewModel() {

    private val bannerState: MutableStateFlow<Amount> = MutableStateFlow(initialState)
    val bannerStateFlow: StateFlow<Amount> = bannerState.asStateFlow()

    private val orderResult: MutableStateFlow<ConsumableEvent<Discount>?> =
        MutableStateFlow(null)
    val orderResultFlow: StateFlow<ConsumableEvent<Discount>?> = orderResult.asStateFlow()

    private suspend fun collectBookingOrderState() {
        // Collection suspends until the use case flow ends or the scope is cancelled. Each Card
        // event therefore adds another collector in its own Job, and every collector writes to the
        // same bannerState.
        getBookingOrderUseCase().collect { orderDetail ->
            val state = when (orderDetail.status) {
                // For example, a PAID or a NOT_EXISTS order both yield Amount.Usd. Because this
                // when is used as an expression, any new status must be mapped here before it
                // compiles.
                OrderDetail.OrderStatus.NOT_EXISTS, OrderDetail.OrderStatus.PAID -> Amount.Usd
                OrderDetail.OrderStatus.PAYMENT_FAILED -> Amount.Eur
                OrderDetail.OrderStatus.PROCESSING -> Amount.Gbp
            }
            bannerState.update { state }
        }
    }

    private fun clearOrderResult() {
        // Despite the function's name, this sets the flow to a NoDiscount event rather than back
        // to null.
        orderResult.update { ConsumableEvent(Discount.NoDiscount) }
    }

    fun handleEvent(event: Payment): Job =
        viewModelScope.launch {
            when (event) {
                is Payment.Card -> collectBookingOrderState()
                is Payment.Wallet -> clearOrderResult()
            }
        }

}
