/*
 * Turns screen events into one-off navigation actions or a reload of the subscription list, which
 * is exposed as a state flow. handleEvent launches a coroutine in viewModelScope and branches on
 * the event type. Navigation events emit a SubscriptionAction to a shared flow, while Dismiss
 * restarts the load job. A load first sets the state to Empty and then calls the use case. It then
 * maps each result into Succeed, or sets Loading when the use case returns Left.
 */
package checkout.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.checkout2.SubscriptionAction
import app.checkout2.SubscriptionEvent
import app.checkout2.SubscriptionState
import app.tariff.SubscriptionUiMapper
import app.usecase.GetSubscriptionsUseCase
import arrow.core.Either
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class CheckoutSubscriptionsViewModel(
    private val getMySubscriptionUseCase: GetSubscriptionsUseCase,
    private val subscriptionFormatter: SubscriptionUiMapper,
    initialState: SubscriptionState = SubscriptionState.default,
) : ViewModel() {

    private val mutableState: MutableStateFlow<SubscriptionState> = MutableStateFlow(initialState)
    val state = mutableState.asStateFlow()

    /**
     * With no replay and no buffer, emit suspends until every current collector has received the
     * action. An action emitted while nothing collects is dropped, not kept for later collectors.
     */
    private val eventChannel: MutableSharedFlow<SubscriptionAction> = MutableSharedFlow()
    val events get() = eventChannel.asSharedFlow()

    fun handleEvent(event: SubscriptionEvent) {
        viewModelScope.launch {
            when (event) {
                // Back2 is mapped to the Close action. Each branch launches its own child
                // coroutine, so handleEvent returns without waiting for the emit.
                SubscriptionEvent.Back2 -> navigateToBuySubscription()
                is SubscriptionEvent.OnOpenSubscriptionDetailsRequested ->
                    navigateToSubscriptionDetails(event.subscriptionId)

                SubscriptionEvent.Dismiss -> updateSubscription()
            }
        }
    }

    private fun navigateToBuySubscription() = viewModelScope.launch {
        eventChannel.emit(SubscriptionAction.Close)
    }

    private fun navigateToSubscriptionDetails(subscriptionId: String) = viewModelScope.launch {
        eventChannel.emit(SubscriptionAction.OpenSubscriptionDetails(subscriptionId))
    }

    /**
     * Holds the most recent load so a new Dismiss can cancel it before starting another.
     */
    private var updateJob: Job? = null
    private fun updateSubscription() {
        // Cancelling first means only the latest load writes the final state, so two back-to-back
        // Dismiss events do not race.
        updateJob?.takeIf { it.isActive }?.cancel()
        updateJob = viewModelScope.launch {
            // The state is reset to Empty before the request, so earlier results are not shown
            // while loading.
            mutableState.update { SubscriptionState.Empty }
            when (val getSubscriptions = getMySubscriptionUseCase.invoke()) {
                is Either.Right -> {
                    val mappedSubscriptions = getSubscriptions.value.map {
                        subscriptionFormatter.map(it)
                    }
                    mutableState.update {
                        // isAllowedToSubscribe is true only when the mapped list is empty. For
                        // example, zero subscriptions gives true, and two gives false.
                        SubscriptionState.Succeed(
                            isAllowedToSubscribe = mappedSubscriptions.isEmpty(),
                            subscriptions = mappedSubscriptions,
                        )
                    }
                }

                is Either.Left -> {
                    mutableState.update { SubscriptionState.Loading }
                }
            }
        }
    }
}
