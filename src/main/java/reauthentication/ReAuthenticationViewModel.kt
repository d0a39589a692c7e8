/*
 * Drives a re-authentication screen. UI events arrive through handleEvent, and each is launched in
 * viewModelScope and mapped to a state update or a one-shot action for the view.
 * OnReAuthCodeUpdated stores the typed code in state, and Submitted later reads it back to compare
 * it, then either confirms or records an error. Started signs out on ioDispatcher before sending
 * Back2.
 */
package reauthentication

import androidx.lifecycle.viewModelScope
import logging.Logger as Logger2
import app.model.SignOutResponse
import app.reauth.ReAuthAction
import app.reauth.ReAuthError
import app.reauth.ReAuthEvent
import app.reauth.ReAuthenticationUiState
import result.Result2
import result.toResult2
import app.screen2.Mode
import app.state.BaseViewModel2
import auth.usecase.CompareReAuthCodesUseCase
import auth.usecase.SignOutAndInvalidateUserSessionUseCase
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class ReAuthenticationViewModel(
    private val compareReAuthCodeUseCase: CompareReAuthCodesUseCase,
    private val signOutAndInvalidateUserSessionUseCase: SignOutAndInvalidateUserSessionUseCase,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO,
    initialState: ReAuthenticationUiState = ReAuthenticationUiState.empty
) : BaseViewModel2<ReAuthEvent, ReAuthenticationUiState, ReAuthAction>(initialState) {

    override fun handleEvent(event: ReAuthEvent) {
        viewModelScope.launch {
            when (event) {
                // Dismissed and Cancelled only clear the error, and Retry sets the Expired error
                // without comparing again.
                ReAuthEvent.Dismissed -> hideLoading()
                ReAuthEvent.Cancelled -> hideLoading()
                ReAuthEvent.Retry -> showFailure()
                ReAuthEvent.Submitted -> unlockWithCode()
                ReAuthEvent.Started -> logoutAndExit()
                ReAuthEvent.Failed -> navigateToHelp()
                ReAuthEvent.Completed -> sendSingleEvent(ReAuthAction.Confirm)
                is ReAuthEvent.OnReAuthCodeUpdated -> submitCode(event.code)
            }
        }
    }

    /**
     * Runs the sign-out use case on ioDispatcher, which is IO by default, instead of on
     * viewModelScope's dispatcher.
     */
    private suspend fun signOut(): Result2<Mode, SignOutResponse> = withContext(ioDispatcher) {
        signOutAndInvalidateUserSessionUseCase.execute()
    }

    /**
     * Compares currentState().reAuthCode rather than an argument, so a ReAuthCodeUpdated event must
     * arrive first to set the code.
     */
    private suspend fun unlockWithCode() {
        // isLoading is raised before the comparison. Both error branches clear it, but on a match
        // it stays true while Confirm is sent.
        updateState { copy(isLoading = true) }
        when (val result = compareReAuthCodeUseCase.compareAuthCodes(currentState().reAuthCode).toResult2()) {
            is Result2.Success -> if (result.value) {
                sendSingleEvent(ReAuthAction.Confirm)
            } else {
                // A mismatch (value false) is recorded as Network2, while a failed comparison maps
                // to Expired.
                updateState { copy(isLoading = false, error = ReAuthError.Network2) }
            }

            is Result2.Failure -> {
                Logger2.log("Error unlocking with code. Comparing re-auth code error: ${result.error}")
                updateState { copy(isLoading = false, error = ReAuthError.Expired) }
            }
        }
    }

    private fun submitCode(code: String) {
        updateState { copy(reAuthCode = code) }
    }

    private fun navigateBack() {
        sendSingleEvent(ReAuthAction.Back2)
    }

    private fun hideLoading() {
        // Clears only the error and leaves isLoading unchanged.
        updateState { copy(error = null) }
    }

    private fun clearErrors() {
        updateState { copy(isBiometricAvailable = false) }
    }

    private fun navigateToHelp() {
        sendSingleEvent(ReAuthAction.Close)
    }

    private suspend fun logoutAndExit() {
        updateState { copy(isLoading = true) }
        // The sign-out result is ignored, so Back2 is sent whether or not sign-out succeeded, and
        // isLoading stays true.
        signOut()
        sendSingleEvent(ReAuthAction.Back2)
    }

    private fun showFailure() {
        updateState { copy(error = ReAuthError.Expired) }
    }
}
