package sso.viewmodel

import androidx.lifecycle.viewModelScope
import app.deeplink.AddPaymentMethodRegistrationLink
import app.deeplink.CreateProfileRoutes
import app.deeplink.documentsFactory
import app.deeplink.mainFactory
import app.model.AuthState
import app.projectconfig.domain.LegalDocument
import app.screen2.Layout2
import app.sso2.SsoStep
import app.sso3.SSORegisterUserUseCase
import app.state.BaseViewModel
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

class SSOCompleteAccountViewModel(
    private val getUserStateUseCase: GetUserStateUseCase,
    private val getLegalUrlUseCase: GetLegalUrlUseCase,
    private val ssoRegisterUserUseCase: SSORegisterUserUseCase,
    private val signOutAndInvalidateUserSessionUseCase: SignOutAndInvalidateUserSessionUseCase,
    initialState: SsoCompleteAccountUiState = SsoCompleteAccountUiState.EMPTY
) : BaseViewModel<SsoEvent, SsoCompleteAccountUiState, SsoNavigationCommand>(initialState) {

    override fun handleEvent(event: SsoEvent) {
        // Each event runs in its own coroutine on viewModelScope, so suspending work is cancelled
        // when the view model is cleared, and two quick events may overlap.
        viewModelScope.launch {
            when (event) {
                SsoEvent.OnCloseClicked -> closeAndInvalidateSession()
                SsoEvent.OnResetState -> resetState()
                SsoEvent.OnNormalSignInClicked -> normalSignIn()
                SsoEvent.OnToggleConditionsOfService -> toggleSecondFlag()
                SsoEvent.OnOpenPrivacyPolicy -> openPrivacyPolicy()
                SsoEvent.OnToggleTermsOfService -> toggleFirstFlag()
                SsoEvent.OpenTermsAndConditions -> openTermsAndConditions()
                SsoEvent.OnSubmit -> submit()
                is SsoEvent.OnSelectCountryCode -> selectCountry(event.countryCode)
                is SsoEvent.OnPhoneNumberChanged -> updatePhoneNumber(event.phoneNumber)
            }
        }
    }

    private suspend fun closeAndInvalidateSession() {
        // The result is not checked, so the screen closes whether or not sign-out succeeded.
        signOutAndInvalidateUserSessionUseCase.execute()
        sendSingleEvent(SsoNavigationCommand.NavigateBack)
    }

    private suspend fun normalSignIn() {
        // Unlike close, navigation to sign-in happens only after sign-out succeeds; otherwise the
        // error is shown and the user stays here.
        when (signOutAndInvalidateUserSessionUseCase.execute()) {
            is Either.Right -> sendSingleEvent(SsoNavigationCommand.NavigateToSignIn)
            is Either.Left -> updateUiState {
                copy(ssoError = SsoError.SignOutError)
            }
        }
    }

    private fun openTermsAndConditions() {
        // On failure no navigation happens; the error is logged and surfaced through ssoError.
        when (val result = getLegalUrlUseCase.getLegalUrl(LegalDocument.TERMS_AND_CONDITIONS)) {
            is Either.Right -> sendSingleEvent(SsoNavigationCommand.NavigateToWebView(result.value))
            is Either.Left -> {
                Logger2.e(
                    "SSO Complete Account: Error fetching terms and conditions url. Error: ${result.value}"
                )
                updateUiState {
                    copy(ssoError = SsoError.ServerError)
                }
            }
        }
    }

    private fun openPrivacyPolicy() {
        when (val result = getLegalUrlUseCase.getLegalUrl(LegalDocument.PRIVACY_POLICY)) {
            is Either.Right -> sendSingleEvent(SsoNavigationCommand.NavigateToWebView(result.value))
            is Either.Left -> {
                Logger2.e(
                    "SSO Complete Account: Error fetching privacy policy url. Error: ${result.value}"
                )
                updateUiState {
                    copy(ssoError = SsoError.InvalidCredentialsError)
                }
            }
        }
    }

    private fun resetState() {
        updateUiState {
            copy(ssoError = null)
        }
    }

    private fun updatePhoneNumber(phoneNumber: String) {
        updateUiState {
            copy(phoneNumber = phoneNumber)
        }
    }

    private fun toggleFirstFlag() {
        // Flips the current value, so a repeated event undoes the previous one.
        updateUiState {
            copy(isTermsConditionsFlagChecked = !uiState.isTermsConditionsFlagChecked)
        }
    }

    private fun toggleSecondFlag() {
        updateUiState {
            copy(isPrivacyPolicyFlagFirst = !uiState.isPrivacyPolicyFlagFirst)
        }
    }

    private suspend fun submit() {
        // Loading is set before any suspending call and is cleared again on both result paths
        // below.
        updateUiState { copy(isLoading = true) }
        // Inside either, bind stops at the first Left, so the user state is read only after
        // registration has succeeded.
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
                // Only AccountExistsError maps to UnknownError; every other Left, including
                // UserStateError from the state lookup, becomes TimeoutError.
                updateUiState {
                    copy(
                        isLoading = false,
                        ssoError = if (result.value == RegistrationError.AccountExistsError) SsoError.UnknownError else SsoError.TimeoutError
                    )
                }
            }
        }
    }

    private suspend fun registerUser(): Either<RegistrationError, Unit> {
        // Marketing consent is not collected on this screen and is always sent as false.
        val params = SSORegisterUserUseCase.RegisterParams(
            phoneNumber = uiState.phoneNumber,
            privacyPolicyAccepted = uiState.isTermsConditionsFlagChecked,
            termsAndConditionsAccepted = uiState.isPrivacyPolicyFlagFirst,
            marketingCommunicationsAccepted = false,
            countryCode = uiState.countryCode
        )
        return when (val result = ssoRegisterUserUseCase.invoke4(params)) {
            is Either.Right -> Either.Right(Unit)
            is Either.Left -> {
                // Only SsoStepThird is treated as an existing account; every other failure step
                // becomes GenericFailure, so its detail is not kept.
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
     * UserStateError comes only from the state lookup; AccountExistsError and GenericFailure come
     * only from registration.
     */
    sealed class RegistrationError {
        object UserStateError : RegistrationError()
        object GenericFailure : RegistrationError()
        object AccountExistsError : RegistrationError()
    }

    /**
     * Returns a deep-link factory rather than a request; the caller passes it on in
     * NavigateToNextStep. Idle, Empty and Cancelled all lead to the main link.
     */
    private suspend fun getNextStepNavigationCommand(): Either<RegistrationError, (String) -> DeepLinkRequest> {
        return when (val result = getUserStateUseCase.execute()) {
            is Either.Right -> Either.Right(
                when (result.value) {
                    AuthState.Idle -> mainFactory
                    AuthState.Loading -> CreateProfileRoutes.route
                    AuthState.Success -> documentsFactory
                    AuthState.Failure -> AddPaymentMethodRegistrationLink.route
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
                    Either.Left(RegistrationError.UserStateError)
                }
            }
        }
    }
}
