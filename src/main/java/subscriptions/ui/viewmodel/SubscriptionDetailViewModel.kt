/*
 * Drives a subscription detail screen: it loads one subscription by id, maps it to an active or
 * canceled screen state with formatted text, and handles cancel, retry, dismiss and back. Events
 * enter through handleEvent, and each handler launches its own coroutine in viewModelScope. All
 * screen data lives in one MutableStateFlow, exposed read-only as state, while one-off navigation
 * goes out through a SharedFlow. Cancel and dismiss act only when the current state is Active, so
 * OnInitialize must have loaded an active subscription first.
 */
package subscriptions.ui.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import result.Result2
import app.subscription.format.SubscriptionTextFormatter
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.mobility.NoOpMarker
import app.domain.usecase.NotifyChangeUseCase
import subscriptions.state.SubscriptionEvent
import subscriptions.state.SubscriptionNavigation
import subscriptions.state.SubscriptionState
import subscriptions.Credit.CreditStatus
import subscription.usecase.SubscriptionCancelUseCase
import subscription.usecase.SubscriptionDetailsUseCase

/**
 * initialState only seeds the flow. If it is not Active, OnRetry and OnDismiss do nothing until
 * OnInitialize loads an active subscription.
 */
internal class SubscriptionDetailViewModel(
    private val getMySubscriptionByIdUseCase: SubscriptionDetailsUseCase,
    private val cancelSubscriptionUseCase: SubscriptionCancelUseCase,
    private val subscriptionDetailFormatter: SubscriptionTextFormatter,
    private val emitToNotifierStreamUseCase: NotifyChangeUseCase,
    initialState: SubscriptionState = SubscriptionState.defaultState
) : ViewModel() {

    private val mutableState = MutableStateFlow(initialState)
    private val stateFlow: StateFlow<SubscriptionState> = mutableState.asStateFlow()

    /**
     * With no replay and no buffer, emit waits until every current collector has received the
     * value. If nothing is collecting effects at that moment, the value is dropped.
     */
    private val eventFlow = MutableSharedFlow<SubscriptionNavigation>()

    val state: StateFlow<SubscriptionState>
        get() = stateFlow

    /**
     * Each read returns a new read-only wrapper over the same eventFlow.
     */
    val effects: SharedFlow<SubscriptionNavigation>
        get() = eventFlow.asSharedFlow()

    /**
     * OnRetry is the only event that starts cancellation. Each handler launches a further
     * coroutine, so this outer one finishes at once, and the work of two quick events can
     * interleave in any order.
     */
    fun handleEvent(event: SubscriptionEvent) {
        viewModelScope.launch {
            when (event) {
                SubscriptionEvent.OnRetry -> cancelSubscription()
                SubscriptionEvent.OnBack -> close()
                SubscriptionEvent.OnDismiss -> dismissCancelSubscriptionError()
                is SubscriptionEvent.OnInitialize -> updateMySubscription(event.subscriptionId)
            }
        }
    }

    private fun readCurrentState(): SubscriptionState {
        return mutableState.value
    }

    private fun cancelSubscription(): Job = viewModelScope.launch {
        // This snapshot is taken once. Later updates copy it rather than the flow's value at the
        // time of the update.
        val activeState = readCurrentState() as? SubscriptionState.Active ?: return@launch

        // isLoading is set before the cancel call and set back to false on both outcomes.
        mutableState.update { activeState.copy(isLoading = true) }

        val result = cancelSubscriptionUseCase.cancelSubscription(activeState.id)

        when (result) {
            is Result2.Success -> {
                // On success the change is announced with NoOpMarker first, then loading is
                // cleared, and only then is Close emitted.
                emitToNotifierStreamUseCase.notifyChange(NoOpMarker)
                mutableState.update { activeState.copy(isLoading = false) }
                eventFlow.emit(SubscriptionNavigation.Close)
            }

            is Result2.Failure -> {
                // On failure the screen stays Active with the error shown. OnDismiss hides the
                // error, and OnRetry runs the cancel again.
                mutableState.update {
                    activeState.copy(
                        isLoading = false,
                        isCancelSubscriptionErrorVisible = true
                    )
                }
            }
        }
    }

    private fun close(): Job = viewModelScope.launch {
        eventFlow.emit(SubscriptionNavigation.Close)
    }


    private fun dismissCancelSubscriptionError(): Job = viewModelScope.launch {
        val activeState = readCurrentState() as? SubscriptionState.Active ?: return@launch

        mutableState.update { activeState.copy(isCancelSubscriptionErrorVisible = false) }
    }

    /**
     * LoadingState replaces whatever was shown, even an Active state, before the fetch starts.
     */
    private fun updateMySubscription(subscriptionId: String): Job = viewModelScope.launch {
        mutableState.update { SubscriptionState.LoadingState }

        val result = getMySubscriptionByIdUseCase.getSubscriptionDetails(subscriptionId)

        // Any failure maps to ErrorState. Nothing here retries the load, so another OnInitialize
        // is needed.
        mutableState.update {
            when (result) {
                is Result2.Success -> {
                    val credit = result.value
                    // This when is the lambda's value, so it must cover every status. Each status
                    // maps to a different state type.
                    when (credit.status) {
                        CreditStatus.ACTIVE -> {
                            // Only Active carries the renewal price, renewal date, frequency,
                            // loading flag and error flag.
                            SubscriptionState.Active(
                                isLoading = false,
                                id = credit.id,
                                name = credit.name,
                                renewalPrice = subscriptionDetailFormatter.formatCurrency(
                                    credit.renewalCurrencyAmount,
                                    credit.renewalCurrencyCode
                                ),
                                purchaseDate = subscriptionDetailFormatter.formatDate(credit.purchaseDate),
                                renewalDate = subscriptionDetailFormatter.formatDate(credit.renewalDate),
                                renewalFrequency = subscriptionDetailFormatter.formatRenewalFrequency(
                                    renewalFrequencyAmount = credit.renewalFrequencyAmount,
                                    renewalFrequencyUnit = credit.renewalFrequencyUnit
                                ),
                                perk = subscriptionDetailFormatter.formatCredit(credit),
                                isCancelSubscriptionErrorVisible = false
                            )
                        }

                        // Canceled has expirationDate instead of renewal fields and no loading or
                        // error flag, so retry and dismiss ignore it.
                        CreditStatus.CANCELED -> {
                            SubscriptionState.Canceled(
                                id = credit.id,
                                name = credit.name,
                                purchaseDate = subscriptionDetailFormatter.formatDate(credit.purchaseDate),
                                expirationDate = subscriptionDetailFormatter.formatDate(credit.expirationDate),
                                perk = subscriptionDetailFormatter.formatCredit(credit)
                            )
                        }
                    }
                }

                is Result2.Failure -> SubscriptionState.ErrorState
            }
        }
    }
}
