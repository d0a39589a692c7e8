/*
 * Holds the credits-balance state for checkout and sends one-off actions to the screen.
 * handleEvent is the entry point. Back2 reloads the balance, moving the state to Loading and then
 * to Succeed, with the formatted amount and expiry details, or to Empty on failure. Refresh tracks
 * a tap and emits Dismiss. The state is exposed as a StateFlow that keeps the latest value, while
 * actions go out through a SharedFlow.
 */
package seat.code.emobility.checkout.ui.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.Tracker
import app.analytics.events.UserTapsOnEvent
import app.checkout2.CheckoutAction
import app.checkout2.CreditsState
import app.checkout2.PassAction
import app.format.CreditsFormatter
import result.Result2
import result.toResult2
import app.tariff.CreditBalanceFormatter
import app.usecase.GetPaymentOptionsUseCase
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class CheckoutCreditsBalanceViewModel(
    private val getCreditsBalanceUseCase: GetPaymentOptionsUseCase,
    private val creditsBalanceFormatter: CreditBalanceFormatter,
    private val creditFormatter: CreditsFormatter,
    private val tracker: Tracker,
    initialState: CreditsState = CreditsState.default
) : ViewModel() {

    private val state: MutableStateFlow<CreditsState> = MutableStateFlow(initialState)
    val stateFlow = state.asStateFlow()
    /**
     * Created with no replay or buffer, so emit waits until current collectors receive the action,
     * and an action sent while nothing collects is lost.
     */
    private val eventChannel = MutableSharedFlow<CheckoutAction>()
    val events: SharedFlow<CheckoutAction> get() = eventChannel.asSharedFlow()

    private fun buyPackCredits() {
        viewModelScope.launch {
            tracker.track(UserTapsOnEvent("Wallet", "Add Credits Button"))
            eventChannel.emit(CheckoutAction.Dismiss)
        }
    }

    private fun updateCreditsBalance() {
        viewModelScope.launch {
            state.update { CreditsState.Loading }
            // toResult2 converts the use case result so the when covers Success and Failure; any
            // failure leaves the state Empty rather than an error state.
            when (val result = getCreditsBalanceUseCase.invoke().toResult2()) {
                is Result2.Success -> {
                    val balance = result.value
                    state.update {
                        // The expiry flag is false when there is no earliest expiring sub-balance.
                        CreditsState.Succeed(
                            amount = creditFormatter.formatCredits(balance.amount),
                            expirationDetails = creditsBalanceFormatter.formatBalance(balance),
                            areCreditsAboutToExpire = balance.getEarliestExpiringSubBalance()?.isExpiringSoon() ?: false
                        )
                    }
                }

                is Result2.Failure -> {
                    state.update { CreditsState.Empty }
                }
            }
        }
    }

    fun handleEvent(event: PassAction) {
        viewModelScope.launch {
            when (event) {
                PassAction.Back2 -> updateCreditsBalance()
                PassAction.Refresh -> buyPackCredits()
            }
        }
    }
}
