/*
 * Drives the screen where a user who signed in through single sign-on finishes creating an
 * account. UI events come into handleEvent, which launches a coroutine for each event and routes
 * it to a private handler. The checkbox, phone number and country handlers only rewrite the UI
 * state, and submit later reads those same fields through currentState() to build the registration
 * request. Submitting chains registration and a user-state lookup in an either block, and the
 * result becomes a one-off navigation command or an error stored in the state. Back and sign-in
 * both sign out and invalidate the session before any navigation.
 */
package sso.viewmodel

import androidx.lifecycle.viewModelScope
import app.deeplink.addPaymentMethodRegistrationLink
import app.deeplink.CreateProfileRoutes
import app.deeplink.documentsFactory
import app.deeplink.mainFactory
import app.model.AuthState
import app.projectconfig.domain.LegalDocument
import app.screen2.Layout2
import app.sso2.SsoStep
import app.sso3.SSORegisterUserUseCase
import app.state.BaseViewModel2 as BaseViewModel
import arrow.core.Either
import arrow.core.raise.either
import auth.sso.SSOCompleteAccountUiState as SsoCompleteAccountUiState
import auth.sso.SsoError
import auth.sso.SsoEvent
import auth.sso.SsoNavigationCommand
import auth.usecase.GetUserStateUseCase
import auth.usecase.SignOutAndInvalidateUserSessionUseCase
import deeplink.DeepLinkRequest
import kotlinx.coroutines.launch
import logging.Logger as Logger2
import remoteconfig.GetLegalUrlUseCase
import result.toEither

class SSOCompleteAccountViewModel(
    private val getUserStateUseCase: GetUserStateUseCase,
    private val getLegalUrlUseCase: GetLegalUrlUseCase,
    private val ssoRegisterUserUseCase: SSORegisterUserUseCase,
    private val signOutAndInvalidateUserSessionUseCase: SignOutAndInvalidateUserSessionUseCase,
    initialState: SsoCompleteAccountUiState = SsoCompleteAccountUiState.EMPTY
) : BaseViewModel<SsoEvent, SsoCompleteAccountUiState, SsoNavigationCommand>(initialState) {

    override fun handleEvent(event: SsoEvent) {
        // handleEvent returns as soon as the coroutine is launched, so handlers for separate
        // events may overlap. Events not matched below fall to the else branch and are dropped.
        viewModelScope.launch {
            when (event) {
                SsoEvent.OnBackClicked -> closeAndInvalidateSession()
                SsoEvent.OnRetryClicked -> resetState()
                SsoEvent.OnSignInClicked -> normalSignIn()
                SsoEvent.OnPrivacyChecked -> toggleSecondFlag()
                SsoEvent.OnPrivacyClicked -> openPrivacyPolicy()
                SsoEvent.OnTermsChecked -> toggleFirstFlag()
                SsoEvent.OnTermsClicked -> openTermsAndConditions()
                SsoEvent.OnContinueClicked -> submit()
                is SsoEvent.OnCountryCodeChanged -> selectCountry(event.countryCode)
                is SsoEvent.OnPhoneNumberChanged -> updatePhoneNumber(event.phoneNumber)
                else -> Unit
            }
        }
    }

    /**
     * The sign-out result is not checked, so navigation back happens whether or not the session
     * was invalidated.
     */
    private suspend fun closeAndInvalidateSession() {
        signOutAndInvalidateUserSessionUseCase.execute()
        sendSingleEvent(SsoNavigationCommand.NavigateBack)
    }

    /**
     * Unlike going back, sign-in navigation waits for a successful sign-out. A failure keeps the
     * user here with SignOutError.
     */
    private suspend fun normalSignIn() {
        when (signOutAndInvalidateUserSessionUseCase.execute().toEither()) {
            is Either.Right -> sendSingleEvent(SsoNavigationCommand.NavigateToSignIn)
            is Either.Left -> updateUiState {
                copy(error = SsoError.SignOutError)
            }
        }
    }

    private fun openTermsAndConditions() {
        // On failure no navigation happens; the error is logged and surfaced through error.
        when (val result = getLegalUrlUseCase.getLegalUrl(LegalDocument.TERMS_AND_CONDITIONS).toEither()) {
            is Either.Right -> sendSingleEvent(SsoNavigationCommand.NavigateToWebView(result.value))
            is Either.Left -> {
                Logger2.e(
                    "SSO Complete Account: Error fetching terms and conditions url. Error: ${result.value}"
                )
                updateUiState {
                    copy(error = SsoError.ServerError)
                }
            }
        }
    }

    /**
     * Same flow as openTermsAndConditions, but for the privacy policy document.
     */
    private fun openPrivacyPolicy() {
        when (val result = getLegalUrlUseCase.getLegalUrl(LegalDocument.PRIVACY_POLICY).toEither()) {
            is Either.Right -> sendSingleEvent(SsoNavigationCommand.NavigateToWebView(result.value))
            is Either.Left -> {
                Logger2.e(
                    "SSO Complete Account: Error fetching privacy policy url. Error: ${result.value}"
                )
                updateUiState {
                    copy(error = SsoError.ServerError)
                }
            }
        }
    }

    /**
     * Retry re-runs nothing. It only clears the stored error.
     */
    private fun resetState() {
        updateUiState {
            copy(error = null)
        }
    }

    private fun updatePhoneNumber(phoneNumber: String) {
        updateUiState {
            copy(phoneNumber = phoneNumber)
        }
    }

    /**
     * Reached from OnTermsChecked. Each call flips the value read through currentState(), so two
     * checks in a row bring it back to its starting value.
     */
    private fun toggleFirstFlag() {
        updateUiState {
            copy(isTermsAndConditionsAccepted = !currentState().isTermsAndConditionsAccepted)
        }
    }

    /**
     * Reached from OnPrivacyChecked, and it flips the privacy flag the same way toggleFirstFlag
     * flips the terms flag.
     */
    private fun toggleSecondFlag() {
        updateUiState {
            copy(isPrivacyPolicyAccepted = !currentState().isPrivacyPolicyAccepted)
        }
    }

    /**
     * isLoading is set before the either block and cleared on both branches below, so it stays
     * true through both registration and the user-state lookup.
     */
    private suspend fun submit() {
        updateUiState { copy(isLoading = true) }
        // bind short-circuits. If registerUser returns Left, getNextStepNavigationCommand is never
        // called and result holds that error. On success, the block's value is the (String) ->
        // DeepLinkRequest from the second call.
        val result = either {
            registerUser().bind()
            getNextStepNavigationCommand().bind()
        }

        when (result) {
            is Either.Right -> {
                updateUiState {
                    copy(
                        isLoading = false
                    )
                }
                sendSingleEvent(SsoNavigationCommand.NavigateToNextStep(result.value))
            }

            is Either.Left -> {
                Logger2.e("SSO Complete Account: Error submitting form. Error: ${result.value}")
                // Only AccountExistsError maps to SsoError.UnknownError. GenericFailure and
                // UserStateError both end up as SsoError.TimeoutError.
                updateUiState {
                    copy(
                        isLoading = false,
                        error = if (result.value == RegistrationError.AccountExistsError) SsoError.UnknownError else SsoError.TimeoutError
                    )
                }
            }
        }
    }

    /**
     * Builds the request from whatever phone number, country code and consent flags are in the
     * state at submit time, with marketing consent always false. The use case result is reduced to
     * Unit or a RegistrationError, and any success value is discarded.
     */
    private suspend fun registerUser(): Either<RegistrationError, Unit> {
        val params = SSORegisterUserUseCase.Params(
            phoneNumber = currentState().phoneNumber,
            privacyPolicyAccepted = currentState().isPrivacyPolicyAccepted,
            termsAndConditionsAccepted = currentState().isTermsAndConditionsAccepted,
            marketingCommunicationsAccepted = false,
            countryCode = currentState().countryCode
        )
        return when (val result = ssoRegisterUserUseCase(params).toEither()) {
            is Either.Right -> Either.Right(Unit)
            is Either.Left -> {
                // A Left carrying SsoStep.SsoStepThird is treated as an existing account. Any
                // other Left value becomes GenericFailure.
                val error = when (result.value) {
                    SsoStep.SsoStepThird -> RegistrationError.AccountExistsError
                    else -> RegistrationError.GenericFailure
                }
                Either.Left(error)
            }
        }
    }

    private fun selectCountry(countryCode: String) {
        updateUiState { copy(countryCode = countryCode) }
    }

    /**
     * The cases are objects, so the == checks in submit and registerUser match against these
     * single instances.
     */
    sealed class RegistrationError {
        object UserStateError : RegistrationError()
        object GenericFailure : RegistrationError()
        object AccountExistsError : RegistrationError()
    }

    /**
     * Maps the user's AuthState to the deep link factory that submit passes to NavigateToNextStep.
     * For example, Idle, Empty and Cancelled all lead to mainFactory, Loading to the create
     * profile route, Success to documentsFactory and Failure to addPaymentMethodRegistrationLink.
     */
    private suspend fun getNextStepNavigationCommand(): Either<RegistrationError, (String) -> DeepLinkRequest> {
        return when (val result = getUserStateUseCase.execute()) {
            is Either.Right -> Either.Right(
                when (result.value) {
                    AuthState.Idle -> mainFactory
                    AuthState.Loading -> CreateProfileRoutes.route
                    AuthState.Success -> documentsFactory
                    AuthState.Failure -> addPaymentMethodRegistrationLink
                    AuthState.Empty -> mainFactory
                    AuthState.Cancelled -> mainFactory
                }
            )

            is Either.Left -> {
                Logger2.e("SSO_ERROR - Error getting user state: ${result.value}")
                // On this error the flow goes on to the create profile screen instead of failing.
                if (result.value == Layout2.ListLayout) {
                    Either.Right(CreateProfileRoutes.route)
                } else {
                    // Any other lookup error stops the submit, which then shows
                    // SsoError.TimeoutError for this UserStateError.
                    Either.Left(RegistrationError.UserStateError)
                }
            }
        }
    }
}
