/*
 * Turns each OrderDetail emitted by the booking use case into a Costs value on a StateFlow.
 * NOT_EXISTS gives Costs.Empty, and every other status gives a Breakdown of formatted total, due,
 * credits and refund strings plus the used pass and voucher names. Collection starts when
 * handleEvent receives Refund.Full and runs in viewModelScope. Each format helper returns null
 * when its amount or currency is missing, so any of those Breakdown strings may be null.
 */
package bookingviewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import booking5.OrderDetail
import app.usecase2.BookingListUseCase
import app.format.CreditsFormatter
import app.format.CurrencyFormatter
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.pricing.Costs
import app.pricing.Refund

class BookingCostsViewModel(
    private val getBookingOrderUseCase: BookingListUseCase,
    private val currencyFormatter: CurrencyFormatter,
    private val creditFormatter: CreditsFormatter,
    initialState: Costs = Costs.default
) : ViewModel() {

    private val costsState: MutableStateFlow<Costs> = MutableStateFlow(initialState)
    val costsStateFlow: StateFlow<Costs> = costsState.asStateFlow()

    private suspend fun collectBookingOrderState() {
        getBookingOrderUseCase().collect { orderDetail ->
            val state = when (orderDetail.status) {
                OrderDetail.OrderStatus.NOT_EXISTS -> Costs.Empty
                OrderDetail.OrderStatus.PROCESSING, OrderDetail.OrderStatus.PAYMENT_FAILED, OrderDetail.OrderStatus.PAID -> Costs.Breakdown(
                    formatTotal(orderDetail),
                    formatDue(orderDetail),
                    formatCredits(orderDetail),
                    formatRefund(orderDetail),
                    orderDetail.usedPassNames,
                    orderDetail.usedVoucherNames
                )
            }
            costsState.update { state }
        }
    }

    /**
     * Credits appear only when positive. For example, null or 0.0 gives null, while 12.5 is passed
     * to formatCredits.
     */
    private fun formatCredits(orderDetail: OrderDetail): String? =
        orderDetail.usedCredits.takeIf { it != null && it > 0.0 }
            ?.let(creditFormatter::formatCredits)

    /**
     * Only a negative discountAmount counts as a refund. For example, -5.0 with a currency is
     * formatted with its sign kept, while 5.0 or a missing currency gives null.
     */
    private fun formatRefund(orderDetail: OrderDetail): String? =
        orderDetail.discountAmount.takeIf { it != null && it < 0.0 }
            ?.let { orderDetail.discountCurrency?.let { currency -> currencyFormatter.formatCurrency(it, currency) } }

    /**
     * The total uses the paid amount and paid currency, and a null in either gives null.
     */
    private fun formatTotal(orderDetail: OrderDetail): String? =
        orderDetail.paidAmount?.let { orderDetail.paidCurrency?.let { currency -> currencyFormatter.formatCurrency(it, currency) } }

    /**
     * The due value comes from the product amount and currency, not from the paid ones.
     */
    private fun formatDue(orderDetail: OrderDetail): String? =
        orderDetail.productAmount?.let { orderDetail.productCurrency?.let { currency -> currencyFormatter.formatCurrency(it, currency) } }

    fun handleEvent(event: Refund): Job =
        viewModelScope.launch {
            when (event) {
                // Each Refund.Full launches another collector, and earlier ones keep running until
                // their flow ends or viewModelScope is cancelled.
                Refund.Full -> collectBookingOrderState()
            }
        }
}
