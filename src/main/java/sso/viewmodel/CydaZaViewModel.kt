package sso.viewmodel

import android.content.Intent
import androidx.lifecycle.viewModelScope
import app.deeplink.CreateProfileRoutes
import app.deeplink.addPaymentMethodRegistrationLink
import app.deeplink.documentsFactory
import app.deeplink.mainFactory
import app.deeplink.ssoCompleteAccountLink
import app.model.AuthState
import app.screen2.Layout2
import app.sso2.SSOAuthorizationResponse
import app.sso2.SSOMobileConfiguration as SsoMobileConfiguration
import app.sso3.CydaZaUseCase
import app.sso3.GetSSOAuthorizationIntentUseCase
import app.sso3.GetSSOUseCase
import app.sso3.SetSelectedSSOConfigurationUseCase
import app.state.BaseViewModel2 as BaseViewModel
import app.state.MviAction
import arrow.core.Either
import auth.sso.CydaZaUiState
import auth.sso.SsoConfigurationEvent
import auth.usecase.GetUserStateUseCase
import deeplink.DeepLinkRequest
import kotlinx.coroutines.launch
import logging.Logger as Logger2
import net.openid.appauth.AuthorizationResponse
import result.Result2

/**
 * The sign-in chooser's single sign-on: loads the backend's identity providers, starts the chosen one's
 * authorization request, exchanges its answer for the session and sends the user on. A failed or cancelled sign-in
 * leaves the state's error (retry) and no session.
 */
class CydaZaViewModel(
    private val getSSOUseCase: GetSSOUseCase,
    private val setSelectedSSOConfigurationUseCase: SetSelectedSSOConfigurationUseCase,
    private val getSSOAuthorizationIntentUseCase: GetSSOAuthorizationIntentUseCase,
    private val getUserStateUseCase: GetUserStateUseCase,
    private val cydaZaUseCase: CydaZaUseCase,
) : BaseViewModel<SsoConfigurationEvent, CydaZaUiState, CydaZaViewModel.Command>(CydaZaUiState.EMPTY) {

    /** What the button does for the view model: open the provider's sign-in, or go on after it. */
    sealed interface Command : MviAction {
        data class Authorize(val intent: Intent) : Command
        data class NavigateToNextStep(val navigationCommand: (String) -> DeepLinkRequest) : Command
    }

    override fun handleEvent(event: SsoConfigurationEvent) {
        viewModelScope.launch {
            when (event) {
                SsoConfigurationEvent.LoadConfigurations,
                SsoConfigurationEvent.ReloadConfigurations,
                SsoConfigurationEvent.RetryConfigurations -> loadConfigurations()
                SsoConfigurationEvent.ClearConfigurations -> updateUiState { CydaZaUiState.EMPTY }
            }
        }
    }

    /** The provider the user chose where the backend offers several. */
    fun onConfigurationSelected(configuration: SsoMobileConfiguration) {
        viewModelScope.launch { authorize(configuration) }
    }

    /** The provider's answer, as AppAuth hands it back (none where the user cancelled). */
    fun onAuthorizationResult(data: Intent?) {
        viewModelScope.launch {
            val response = data?.let { AuthorizationResponse.fromIntent(it) } ?: return@launch fail("SSO authorization cancelled or refused")
            updateUiState { copy(isLoading = true) }
            when (val result = cydaZaUseCase(CydaZaUseCase.Params(SSOAuthorizationResponse(response)))) {
                is Result2.Success -> {
                    updateUiState { CydaZaUiState.EMPTY }
                    sendSingleEvent(Command.NavigateToNextStep(getNextStepNavigationCommand()))
                }
                is Result2.Failure -> fail("SSO session not stored: ${result.value}")
            }
        }
    }

    private suspend fun loadConfigurations() {
        updateUiState { copy(isLoading = true, error = null) }
        when (val result = getSSOUseCase()) {
            is Result2.Success -> {
                val configurations = result.value.configurations
                updateUiState { copy(isLoading = false, ssoMobileConfigurations = configurations) }
                // With one provider there is nothing to choose; with none there is nothing to sign in with.
                when (configurations.size) {
                    0 -> fail("No SSO configuration")
                    1 -> authorize(configurations.single())
                    else -> Unit
                }
            }
            is Result2.Failure -> fail("SSO configurations not loaded: ${result.value}")
        }
    }

    private suspend fun authorize(configuration: SsoMobileConfiguration) {
        updateUiState { copy(isLoading = true, ssoMobileConfigurations = emptyList()) }
        setSelectedSSOConfigurationUseCase(configuration)
        when (val result = getSSOAuthorizationIntentUseCase()) {
            is Result2.Success -> sendSingleEvent(Command.Authorize(result.value.intent))
            is Result2.Failure -> fail("SSO authorization request not made: ${result.value}")
        }
    }

    private fun fail(reason: String) {
        Logger2.e(reason)
        updateUiState { copy(isLoading = false, ssoMobileConfigurations = emptyList(), error = SsoConfigurationEvent.RetryConfigurations) }
    }

    /**
     * Where the backend knows no account for the provider's person yet, the account is completed first; else the
     * user goes on by their state, as after the SSO account is completed.
     */
    private suspend fun getNextStepNavigationCommand(): (String) -> DeepLinkRequest =
        when (val result = getUserStateUseCase.execute()) {
            is Either.Right -> when (result.value) {
                AuthState.Idle, AuthState.Empty, AuthState.Cancelled -> mainFactory
                AuthState.Loading -> CreateProfileRoutes.route
                AuthState.Success -> documentsFactory
                AuthState.Failure -> addPaymentMethodRegistrationLink
            }
            is Either.Left -> if (result.value == Layout2.ListLayout) ssoCompleteAccountLink else mainFactory
        }
}
