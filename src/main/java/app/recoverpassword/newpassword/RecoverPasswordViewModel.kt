/*
 * Turns email-input events into screen state and one-off navigation effects for password recovery.
 * Each event runs in its own coroutine on viewModelScope, so the suspending request does not block
 * the caller. Continue sets loading, sends the email from state to the use case, then clears
 * loading. On success it emits a next-step effect with that email; on failure it stores a mapped
 * error in state. The other events only edit email, error or loading in state, apart from resend,
 * which emits a no-navigation effect.
 */
package app.recoverpassword.newpassword

import androidx.lifecycle.viewModelScope
import app.auth.ResendConfirmationUseCase
import app.state.BaseViewModel2
import kotlinx.coroutines.launch
import passes.state.PassAction
import password.reset.EmailInputEvent
import password.reset.NavigationEffect
import password.reset.PasswordResetAction
import password.reset.RecoverYourPasswordUiState as RecoverPasswordUiState
import result.Result2

class RecoverPasswordViewModel(
    private val recoverPasswordUseCase: ResendConfirmationUseCase,
    initialState: RecoverPasswordUiState = RecoverPasswordUiState.EMPTY
) : BaseViewModel2<
        EmailInputEvent,
        RecoverPasswordUiState,
    NavigationEffect>(
    initialState = initialState
) {

    override fun handleEvent(event: EmailInputEvent) {
        // A new coroutine is launched for every event, so two quick Continue clicks start two
        // requests that run at the same time.
        viewModelScope.launch {
            when (event) {
                EmailInputEvent.OnContinueClicked -> recoverPasswordRequest()
                EmailInputEvent.OnResendEmailClicked -> navigateBack()
                EmailInputEvent.OnDismissed -> resetState()
                is EmailInputEvent.OnEmailChanged -> showMessage(event.email)
                is EmailInputEvent.OnInitialized -> updateEmail(event.email)
            }
        }
    }

    private fun navigateBack() {
        sendSingleEvent(NavigationEffect.NoNavigation)
    }

    /**
     * Only the error is cleared; email and loading keep their values.
     */
    private fun resetState() {
        updateState {
            copy(
                error = null
            )
        }
    }

    /**
     * Initialization also resets loading and error, so it is the only handler that clears all
     * three fields.
     */
    private fun updateEmail(email: String) {
        updateState {
            copy(
                isLoading = false,
                email = email,
                error = null
            )
        }
    }

    /**
     * Only the email changes here; loading and error are left as they are.
     */
    private fun showMessage(email: String) {
        updateState {
            copy(
                email = email
            )
        }
    }

    private suspend fun recoverPasswordRequest() {
        updateState { copy(isLoading = true) }
        // The email is read after loading is set, so the request uses whatever the last email
        // event stored.
        val email = currentState().email
        when (val result = recoverPasswordUseCase(
            ResendConfirmationUseCase.Params(
                email = email
            )
        )) {
            is Result2.Success -> {
                updateState { copy(isLoading = false) }
                // Email is captured before the call, so it matches the address the request used.
                sendSingleEvent(NavigationEffect.NavigateToNextStep(email))
            }
            is Result2.Failure -> {
                // This when is an expression with no else branch, so the compiler forces it to
                // cover every PassAction value; adding a value means adding a branch here.
                val errorMessage = when (result.value) {
                    PassAction.PassActionRetry -> PasswordResetAction.Done
                    PassAction.PassActionConfirm -> PasswordResetAction.Back
                    PassAction.PassActionDismiss -> PasswordResetAction.Close
                    PassAction.PassActionOpen -> PasswordResetAction.Retry
                }
                updateState {
                    copy(
                        isLoading = false,
                        error = errorMessage
                    )
                }
            }
        }
    }
}
