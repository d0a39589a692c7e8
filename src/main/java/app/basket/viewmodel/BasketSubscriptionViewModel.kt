/*
 * Holds the basket's subscription section as a StateFlow that starts at
 * SubscriptionResult.DEFAULT. After a Confirmed event it follows the basket stream, and each time
 * the basket's product is a subscription it replaces the state with the name, current price,
 * renewal price and summary from the formatter. A basket item holding any other product leaves the
 * last state as it was.
 */
package app.basket.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.purchase.Product
import app.ui.format.SubscriptionFormatter
import basket.ConfirmState
import basket.SubscriptionResult
import basket.usecase.GetBasketStreamUseCase
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * The subscription in the basket, formatted for its section; Loading until the basket holds one.
 */
class BasketSubscriptionViewModel(
    private val getBasketStream: GetBasketStreamUseCase,
    private val subscriptionFormatter: SubscriptionFormatter,
) : ViewModel() {

    private val state = MutableStateFlow<SubscriptionResult>(SubscriptionResult.DEFAULT)

    /**
     * A read-only view, so only this view model writes the state.
     */
    fun uiState(): StateFlow<SubscriptionResult> = state.asStateFlow()

    /**
     * Only Confirmed is handled, and any other ConfirmState does nothing. Each Confirmed launches
     * a collector in viewModelScope that runs until the view model is cleared.
     */
    fun handleEvent(event: ConfirmState) {
        when (event) {
            ConfirmState.Confirmed -> viewModelScope.launch {
                getBasketStream.execute().collect { basketItem ->
                    (basketItem.product as? Product.Subscription)?.let { subscription ->
                        state.value = SubscriptionResult.Succeed(
                            subscriptionName = subscription.name,
                            subscriptionPrice = subscriptionFormatter.formatCurrentPrice(subscription),
                            totalProductPrice = subscriptionFormatter.formatRenewalPrice(subscription),
                            subscriptionDetails = subscriptionFormatter.formatSubscriptionSummary(subscription),
                        )
                    }
                }
            }
        }
    }
}
