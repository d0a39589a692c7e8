/*
 * Holds the UI state for choosing a credits pack and turns each CreditsAction into state updates,
 * analytics tracking or one-off navigation events. Loading fetches the packs and the current
 * session together, then writes the packs, a still-valid selection and the minimum required
 * credits into state, or an error.
 */
package app.credits.viewmodel

import androidx.lifecycle.viewModelScope
import app.analytics.Tracker
import app.analytics.events.UserTapsOnEvent
import app.credits2.CreditsPacks
import app.credits2.CreditsPacksState
import app.credits3.CreditsAction
import app.credits3.CreditsError
import app.credits3.CreditsNavigation
import app.credits3.CreditsPackUiState
import app.model.UserService
import app.packs.PacksLoader
import app.state.BaseViewModel2
import arrow.core.Either
import auth.usecase.ObserveSessionUseCase
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

class CreditsPackViewModel(
    private val getCreditPacksUseCase : PacksLoader,
    private val selectedUserServiceStreamUseCase: ObserveSessionUseCase,
    private val tracker : Tracker,
    initialState: CreditsPackUiState = CreditsPackUiState.EMPTY
) : BaseViewModel2<CreditsAction, CreditsPackUiState, CreditsNavigation>(
    initialState
) {

    override fun handleEvent(event: CreditsAction) {
        // Each event runs in its own coroutine on viewModelScope, so a slow load does not block
        // later events.
        viewModelScope.launch {
            when (event) {
                CreditsAction.OnLoadMore -> updateCreditsPacks()
                CreditsAction.Retry -> onCloseTapped()
                is CreditsAction.OnBackPressed -> stopLoading()
                is CreditsAction.OnCreditsPackSelected -> selectCreditsPack(event.id)
                is CreditsAction.OnDismissError -> purchaseSelectedPack()
            }
        }
    }

    private fun onCloseTapped() {
        tracker.track(UserTapsOnEvent("Credits Purchase", "Credits pack purchase tap on close"))
        sendSingleEvent(CreditsNavigation.Dismiss)
    }

    private fun stopLoading() {
        updateState { copy(error = null) }
    }

    private fun selectCreditsPack(selectedCreditsPackId: String) {
        tracker.track(UserTapsOnEvent("Credits Purchase", "Select pack", mapOf("CreditsPackId" to selectedCreditsPackId)))
        updateState { copy(selectedCreditsPackId = selectedCreditsPackId) }
    }

    private fun purchaseSelectedPack() {
        // With no pack selected, no navigation event is sent.
        currentState().selectedCreditsPackId?.let {
            sendSingleEvent(CreditsNavigation.NavigateToBasket(it))
        }
    }

    private suspend fun updateCreditsPacks() {
        // isLoading is set before both fetches start, and each result branch below resets it to
        // false.
        updateState {
            copy(isLoading = true)
        }

        // Packs and the selected user service are loaded in parallel on the view model's context
        val viewModelContext = viewModelScope.coroutineContext
        coroutineScope {
            val creditsPacksAsync = async(viewModelContext) { getCreditPacksUseCase.invoke() }
            // Reads the session's current value once rather than collecting further updates.
            val selectedUserServiceAsync = async(viewModelContext) { selectedUserServiceStreamUseCase.observeSession().value }

            val deferred = awaitAll(
                creditsPacksAsync,
                selectedUserServiceAsync
            )

            // awaitAll returns results in argument order, so index 0 is the packs result and index
            // 1 the user service; reordering the async calls would break these casts.
            val creditPacksResult = deferred[0] as Either<CreditsPacksState, CreditsPacks>
            val selectedUserService = deferred[1] as UserService?

            when(creditPacksResult) {
                is Either.Right -> {
                    with(creditPacksResult.value) {
                        updateState {
                            // A null session falls back to a minimum of 0.0.
                            val minRequiredCredits = selectedUserService?.minRequiredCredits ?: 0.0
                            // The previous selection survives only if containsPack finds it in the
                            // new packs; for example, a selected "p2" missing from the reload
                            // becomes null.
                            copy(
                                isLoading = false,
                                creditsPacks = this@with,
                                selectedCreditsPackId = currentState().selectedCreditsPackId?.takeIf { containsPack(it) },
                                minRequiredCredits = minRequiredCredits
                            )
                        }
                    }
                }
                is Either.Left -> {
                    updateState {
                        // On failure the previous packs stay in state and only the Unknown error
                        // is added.
                        copy(isLoading = false, error = CreditsError.Unknown)
                    }
                }
            }
        }
    }


    companion object {

    }
}
