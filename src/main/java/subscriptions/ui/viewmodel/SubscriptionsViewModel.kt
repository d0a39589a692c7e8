/*
 * Holds the subscription list screen's state and turns UI selection events into state changes or
 * one-off basket actions. handleEvent launches a coroutine in viewModelScope and dispatches each
 * event; refresh and add-new both reload the list through the use case and map each item for the
 * UI. A chosen subscription id is kept inside the Succeed state, and confirming emits an
 * AddSubscriptionToBasket effect only when such an id is set. Closing emits Continue. state always
 * hands its latest value to new collectors, while effects reaches only collectors present at
 * emission.
 */
package subscriptions.ui.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.subscription.format.SubscriptionUiMapper
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import result.Result2
import subscription.usecase.SubscriptionListUseCase
import subscriptions.Ownership
import subscriptions.state.SubscriptionBasketAction
import subscriptions.state.SubscriptionListState
import subscriptions.state.SubscriptionSelection

internal class SubscriptionsViewModel(
    private val getActiveSubscriptionsUseCase: SubscriptionListUseCase,
    private val subscriptionFormatter: SubscriptionUiMapper,
    initialState: SubscriptionListState = SubscriptionListState.defaultState
) : ViewModel() {

    private val mutableState = MutableStateFlow(initialState) // Usar initialState XD
    val state: StateFlow<SubscriptionListState> = mutableState.asStateFlow()

    // One-off effects for the UI; nothing is replayed to late collectors
    private val userActions = MutableSharedFlow<SubscriptionBasketAction>()
    /**
     * With the default SharedFlow settings, emit suspends until the current collectors take the
     * action, and an action emitted while nothing collects is dropped.
     */
    val effects: SharedFlow<SubscriptionBasketAction> = userActions.asSharedFlow()

    fun handleEvent(event: SubscriptionSelection) {
        viewModelScope.launch {
            when (event) {
                SubscriptionSelection.OnClose -> close()
                SubscriptionSelection.OnRefresh, SubscriptionSelection.OnAddNew -> updateSubscription()
                SubscriptionSelection.OnSelectConfirmed -> navigateToBasket()
                is SubscriptionSelection.OnSubscriptionSelected -> subscriptionSelected(
                    event.subscriptionId
                )
            }
        }
    }

    private fun currentState() = mutableState.value

    private fun close() = viewModelScope.launch {
        userActions.emit(SubscriptionBasketAction.Continue)
    }

    private fun navigateToBasket() = viewModelScope.launch {
        val current = currentState()
        if (current is SubscriptionListState.Succeed) {
            // Any state other than Succeed, or a null selection, emits nothing, so confirming
            // before picking an item does nothing.
            current.selectedSubscriptionId?.let { id ->
                userActions.emit(SubscriptionBasketAction.AddSubscriptionToBasket(id))
            }
        }
    }

    private fun subscriptionSelected(subscriptionId: String) = viewModelScope.launch {
        // update may rerun the lambda if the state changes concurrently. The selection applies only
        // when the list is loaded (Succeed).
        mutableState.update { current ->
            if (current is SubscriptionListState.Succeed) {
                // The id is stored as given, without checking it against the loaded items.
                current.copy(selectedSubscriptionId = subscriptionId)
            } else {
                current
            }
        }
    }

    private fun updateSubscription() {
        viewModelScope.launch {
            // Setting Empty first marks the loading phase and discards any earlier selection, and
            // the later Succeed also starts with a null selection. Overlapping refreshes are not
            // cancelled, so whichever finishes last sets the state.
            mutableState.update { SubscriptionListState.Empty }
            when (val result = getActiveSubscriptionsUseCase.getSubscriptions()) {
                is Result2.Success -> {
                    // Mapping keeps the use case's order, with one UI item per subscription.
                    val newItems = result.value.map(subscriptionFormatter::map)
                    mutableState.update {
                        SubscriptionListState.Succeed(newItems, null)
                    }
                }
                is Result2.Failure -> {
                    val reason: Ownership = result.error

                    // show the error screen
                    mutableState.update {
                        SubscriptionListState.Error
                    }
                }
            }
        }
    }

}
