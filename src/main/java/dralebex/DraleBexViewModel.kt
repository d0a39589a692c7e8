/*
 * Holds a screen's UI state as a flow and turns the screen's results into one-off actions. When
 * the state flow starts being collected, it fills in whether multi-project mode is on, the
 * configured sign-in type and a project name read from the persisted anonymous token preferences.
 * Each incoming result is handled in its own coroutine on the view model scope and mapped to one
 * or two actions passed to sendSingleEvent.
 */
package dralebex

import androidx.lifecycle.viewModelScope
import app.config.requireConfiguration
import app.config.requireFeatures
import app.config2.SignInType
import app.domain.usecase.AnonymousTokenUseCase2 as AnonymousTokenUseCase
import app.state.BaseViewModel2
import arrow.core.Either
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import seat.signin.chooser.DraleBexAction
import seat.signin.chooser.DraleBexResult
import seat.signin.chooser.DraleBexUiState

class DraleBexViewModel(
    private val getPersistedAnonymousTokenUseCase: AnonymousTokenUseCase,
    private val isMultiProjectEnabled: Boolean = requireFeatures().isMultiProjectEnabled(),
    private val signInAndSignUpType: SignInType = requireConfiguration().signInAndSignUpType(),
    initialState: DraleBexUiState = DraleBexUiState.EMPTY
) : BaseViewModel2<DraleBexResult, DraleBexUiState, DraleBexAction>(
    initialState = initialState
) {

    /**
     * onStart refills the state whenever sharing restarts, that is on the first subscription or
     * after all subscribers were gone for more than five seconds.
     */
    val uiState: StateFlow<DraleBexUiState> = getMutableState()
        .onStart { updateUiState() }
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(5_000),
            initialValue = initialState
        )

    private fun getPersistedToken(): String {
        var displayName = ""

        // With multi-project mode off, or when the use case returns Left, the returned name stays
        // empty.
        if (isMultiProjectEnabled) {
            when (val result = getPersistedAnonymousTokenUseCase.getAnonymousTokenPreferences()) {
                is Either.Right -> {
                    displayName = result.value.name
                }

                is Either.Left -> {}
            }
        }
        return displayName
    }

    private fun updateUiState() {
        // copy keeps every other field of the current state unchanged; the build's sign-in type is this view model's
        // (the state's own field of that name, the receiver here, would copy itself).
        updateState {
            copy(
                isMultiProject = isMultiProjectEnabled,
                signInAndSignUpType = this@DraleBexViewModel.signInAndSignUpType,
                projectName = getPersistedToken()
            )
        }
    }

    /**
     * SignUp sends the SignUp action through sendSecondEvent, and SignIn sends the SignIn action
     * through sendThirdEvent.
     */
    override fun handleEvent(event: DraleBexResult) {
        viewModelScope.launch {
            when (event) {
                DraleBexResult.Skipped -> {
                    sendInitialEvents()
                }

                DraleBexResult.SignIn -> {
                    sendThirdEvent()
                }

                DraleBexResult.SignUp -> {
                    sendSecondEvent()
                }
            }
        }
    }

    /**
     * Skipped is the only result that emits two actions, ResetNavigation and then Close.
     */
    private fun sendInitialEvents() {
        sendSingleEvent(DraleBexAction.ResetNavigation)
        sendSingleEvent(DraleBexAction.Close)
    }

    private fun sendSecondEvent() {
        sendSingleEvent(DraleBexAction.SignUp)
    }

    private fun sendThirdEvent() {
        sendSingleEvent(DraleBexAction.SignIn)
    }
}
