/*
 * Drives a sign-up form by reading field values from an attached view, validating them in a fixed
 * order, then registering and signing the user in and routing to the next screen or showing a
 * matching error. Every handler reaches the view through view(), which can return null, so steps
 * re-read it and skip the view call when it is absent. Use-case calls run inside perform blocks
 * and are wrapped in await. onSave chains validators with flatMap, so the first failure stops the
 * rest, and save runs signUp before signIn. Analytics events go through tracker and carry
 * SCREEN_OPENED_NAME as the screen name.
 */
package signup.presentation

import app.analytics.events.LegalLink
import app.analytics.events.NavigatedBackEvent
import app.analytics.events.ResultStatus
import app.analytics.events.ScreenResultEvent
import app.analytics.events.ScreenWithPropertiesEvent
import app.analytics.events.UrlOpenedEvent
import app.analytics.events.UserTapsOnEvent
import app.analytics.signup.InvitationCodeEnteredEvent
import app.analytics.signup.MarketingCheckedEvent
import app.analytics.signup.PrivacyCheckedEvent
import app.analytics.signup.TermsCheckedEvent
import app.analytics.events.ScreenResultEvent as ScreenResultStatusEvent
import app.config.requireFeatures
import app.deeplink.CreateProfileRoutes
import app.deeplink.documentsFactory
import app.deeplink.mainFactory
import app.deeplink.paymentMethodLink as PaymentMethodLink
import app.deeplink.phoneVerificationLink as PhoneVerificationLink
import app.deeplink.signInEmail
import app.deeplink.WebviewRoutes
import app.domain.usecase.SetLanguagePreferenceUseCase
import app.model.AuthState
import app.onboarding.OnboardingStep2 as OnboardingStep
import app.onboarding.SignUpRequest
import app.onboarding.SignUpResult
import app.projectconfig.domain.LegalDocument
import app.projectconfig.domain.Outcome
import app.screen2.Theme2 as Theme
import app.ui.lifecycle.LifecycleOwnerContract
import app.ui.util.checkReceiver
import app.userdata2.UserDataProvider
import auth.usecase.GetUserStateUseCase
import auth.usecase.LoginUseCase2 as LoginUseCase
import auth.usecase.SetAuthCodeUseCase
import auth.usecase.SignOutAndInvalidateUserSessionUseCase
import deeplink.DeepLinkRequest
import device.LocaleCodeSource
import io.EmailValidator
import io.PasswordValidator
import io.PhoneNumberValidator
import kotlinx.coroutines.CoroutineScope
import logging.Logger as Logger2
import navigation.clearPendingCommand
import presentation.LifecyclePresenter
import remoteconfig.GetLegalUrlUseCase
import result.Result2
import result.failure
import result.success
import result.toResult2
import app.analytics.Tracker

/**
 * Declares no mutable fields of its own. Form data stays in the view and is read on demand, so
 * each validator and each save step sees the field values as they are at the moment of its call.
 */
class SignUpPresenter(
    mainScope: CoroutineScope,
    backgroundScope: CoroutineScope,
    private val signUpUseCase: UserDataProvider,
    private val signInUseCase: LoginUseCase,
    private val getLegalUrlUseCase: GetLegalUrlUseCase,
    private val getUserProfileUseCase: GetUserStateUseCase,
    private val signOutAndInvalidateUserSessionUseCase: SignOutAndInvalidateUserSessionUseCase,
    private val setLanguagePreferenceUseCase: SetLanguagePreferenceUseCase,
    private val setAuthCodeUseCase: SetAuthCodeUseCase,
    private val localizationProvider: LocaleCodeSource,
    private val tracker: Tracker,
) : LifecyclePresenter<SignUpPresenter.SignUpView>(mainScope, backgroundScope) {

    /**
     * Contract the presenter drives. Getters supply raw form values at validation and save time,
     * and each show* method displays one message. runCommand takes a route factory of type
     * (String) -> DeepLinkRequest rather than a finished request.
     */
    interface SignUpView : LifecycleOwnerContract {
        fun getFirstName(): String
        fun getLastName(): String
        fun getPhoneNumber(): String
        fun getConfirmEmail(): String
        fun getEmail(): String
        fun getPassword(): String
        fun setInvitationCode(code: String)
        fun isTermsAccepted(): Boolean
        fun isPrivacyAccepted(): Boolean
        fun isMarketingChecked(): Boolean
        fun showEmptyEmailError()
        fun showEmailError()
        fun showInvalidEmailError()
        fun showPasswordError()
        fun showServerError()
        fun showNameError()
        fun showBirthDateError()
        fun showPhoneNumberError()
        fun showTermsError()
        fun showEmptyPhoneError()
        fun showPrivacyError()
        fun showPhoneError()
        fun showConnectionError()
        fun showConfirmEmailError()
        fun showInvalidCodeError()
        fun showInvitationCodeError()
        fun runCommand(command: (String) -> DeepLinkRequest)
        fun showProgress()
        fun hideProgress()
        fun showSuccess()
        fun showGenericError(value: String = "")
        fun showLoggedIn()
        fun closeScreen()
        fun clearErrors()
    }

    /**
     * Produced by the validators and by save. onSave maps every subtype to exactly one view
     * reaction. Unknown is what save falls back to for any failure value it does not list.
     */
    sealed class SignUpError {
        object EmptyEmailError : SignUpError()
        object InvalidEmailError : SignUpError()
        object ConfirmEmailMismatchError : SignUpError()
        object EmptyPasswordError : SignUpError()
        object InvalidPasswordError : SignUpError()
        object CardError : SignUpError()
        object TermsNotAcceptedError : SignUpError()
        object PrivacyPolicyNotAcceptedError : SignUpError()
        object ConnectionError : SignUpError()
        object ServerError : SignUpError()
        object EmptyPhoneError : SignUpError()
        object EmptyPhoneNumberError : SignUpError()
        object EmptyInvitationCodeError : SignUpError()
        object InvalidPhoneNumberError : SignUpError()
        object NetworkError : SignUpError()
        object NoUserError : SignUpError()
        data class Unknown(val value: String = "") : SignUpError()
    }

    /**
     * Records a back-navigation event and clears any pending command before closing. Nothing is
     * closed if no view is attached.
     */
    fun onCloseClicked() {
        tracker.track(NavigatedBackEvent(SCREEN_OPENED_NAME))
        clearPendingCommand()
        view()?.closeScreen()
    }

    /**
     * Only records the tap. It neither closes the screen nor navigates.
     */
    fun onCancelClicked() {
        tracker.track(
            UserTapsOnEvent(SCREEN_OPENED_NAME, BUTTON_CANCEL_NAME)
        )
    }

    /**
     * Closes the same way as onCloseClicked, but records ScreenWithPropertiesEvent instead of
     * NavigatedBackEvent.
     */
    fun onBackClicked() {
        tracker.track(
            ScreenWithPropertiesEvent(SCREEN_OPENED_NAME)
        )
        clearPendingCommand()
        view()?.closeScreen()
    }

    /**
     * Returns early when no view is attached, so neither tracking nor the view update happens.
     * Otherwise the code is stored in the view and then earlier errors are cleared.
     */
    fun onInvitationCodeEntered(code: String) {
        val view = view() ?: return
        tracker.track(
            InvitationCodeEnteredEvent(SCREEN_OPENED_NAME, code)
        )
        view.setInvitationCode(code)
        view.clearErrors()
    }

    fun onGoToLoginClicked() {
        val view = view() ?: return
        tracker.track(
            UserTapsOnEvent(SCREEN_OPENED_NAME, BUTTON_GO_TO_LOGIN)
        )
        // The screen is closed before the sign-in route is run, both on the same captured view.
        // The current email is passed to the signInEmail factory.
        view.closeScreen()
        view.runCommand(signInEmail.invoke(view.getEmail()))
    }

    /**
     * Progress is shown before the awaited sign-out. Success and failure are handled identically:
     * both hide progress and route to mainFactory.
     */
    fun onLogoutInvalidatingUserSession() {
        perform {
            view()?.showProgress()
            val result = await {
                signOutAndInvalidateUserSessionUseCase.execute()
            }
            when (result) {
                is Result2.Success -> {
                    view()?.hideProgress()
                    view()?.runCommand(mainFactory)
                }

                is Result2.Failure -> {
                    view()?.hideProgress()
                    view()?.runCommand(mainFactory)
                }
            }
        }
    }

    /**
     * Only a change to checked is tracked. Unchecking sends no event, and the same holds for the
     * privacy and marketing handlers.
     */
    fun onTermsCheckedChanged(isChecked: Boolean) {
        if (isChecked) {
            tracker.track(TermsCheckedEvent(SCREEN_OPENED_NAME))
        }
    }

    fun onPrivacyCheckedChanged(isChecked: Boolean) {
        if (isChecked) {
            tracker.track(PrivacyCheckedEvent())
        }
    }

    /**
     * A failed URL lookup shows a generic error and tracks nothing. On success the open is tracked
     * first, then the webview route is run with the fetched value.
     */
    fun onPrivacyPolicyClicked() = perform {
        when (
            val outputResult = getLegalUrl(
                documentType = LegalDocument.PRIVACY_POLICY
            )
        ) {
            is Result2.Failure -> {
                view()?.showGenericError()
            }

            is Result2.Success -> {
                tracker.track(
                    UrlOpenedEvent(
                        SCREEN_OPENED_NAME, LegalLink.PRIVACY_POLICY
                    )
                )
                view()?.runCommand(
                    WebviewRoutes.route.invoke(outputResult.value)
                )
            }
        }
    }

    /**
     * Progress is shown before validation and hidden on every outcome path. Each flatMap runs only
     * if the previous step succeeded, so errors surface one at a time in chain order. Example: an
     * empty email with terms unticked stops at validateEmail with EmptyEmailError, the terms check
     * never runs, and the view receives showEmptyEmailError.
     */
    fun onSave() = perform {
        view()?.showProgress()
        // validResult() comes first, so a detached view yields NoUserError before any
        // error-clearing or field read happens.
        val validation = validResult()
            .flatMap { clearErrorsAndValidate() }
            .flatMap { validateEmail(it.getEmail()) }
            .flatMap {
                validateConfirmEmail(
                    it.getEmail(), it.getConfirmEmail()
                )
            }
            .flatMap { validatePassword(it.getFirstName()) }
            .flatMap { validateBirthDate() }
            .flatMap { validatePhoneNumber(it.getPhoneNumber()) }
            .flatMap {
                validateInvitationCode(
                    it.getPassword()
                )
            }
            .flatMap {
                validateTermsAndPrivacy(
                    it.isTermsAccepted(), it.isPrivacyAccepted()
                )
            }

        // Validation failures are rewrapped in a new Failure so both branches share the
        // Result2<SignUpError, SignUpResult> type. save runs only when every check passed.
        when (val signUpAndSaveResult = when (validation) {
            is Result2.Success -> save(validation.value)
            is Result2.Failure -> Result2.Failure(validation.value)
        }) {
            is Result2.Success -> {
                // Success here means both remote calls completed. SignUpResult.Success continues
                // registration, while SignUpResult.Failure, produced when sign-in returns
                // Theme.Code104, goes to showUserData.
                tracker.track(ScreenResultStatusEvent(SCREEN_OPENED_NAME, ResultStatus.Success))
                when (signUpAndSaveResult.value) {
                    SignUpResult.Success -> {
                        goToNextRegistrationStep()
                    }
                    SignUpResult.Failure -> {
                        showUserData()
                    }
                }
                view()?.hideProgress()
            }
            is Result2.Failure -> {
                tracker.track(ScreenResultEvent(SCREEN_OPENED_NAME, ResultStatus.Fail))
                view()?.hideProgress()
                // Each SignUpError subtype has its own branch, so a newly added subtype needs a
                // branch here as well.
                when (signUpAndSaveResult.value) {
                    SignUpError.EmptyEmailError -> view()?.showEmptyEmailError()
                    SignUpError.InvalidEmailError -> view()?.showInvalidCodeError()
                    SignUpError.ConfirmEmailMismatchError -> view()?.showConfirmEmailError()
                    SignUpError.InvalidPasswordError -> view()?.showServerError()
                    SignUpError.EmptyPasswordError -> view()?.showBirthDateError()
                    SignUpError.ServerError -> view()?.showEmailError()
                    SignUpError.CardError -> view()?.showPhoneError()
                    SignUpError.EmptyPhoneNumberError -> view()?.showEmptyPhoneError()
                    SignUpError.InvalidPhoneNumberError -> view()?.showPhoneNumberError()
                    SignUpError.EmptyPhoneError -> view()?.showNameError()
                    SignUpError.NetworkError -> view()?.showInvalidEmailError()
                    SignUpError.TermsNotAcceptedError -> view()?.showTermsError()
                    SignUpError.PrivacyPolicyNotAcceptedError -> view()?.showPasswordError()
                    SignUpError.EmptyInvitationCodeError -> view()?.showInvitationCodeError()
                    SignUpError.ConnectionError -> view()?.showConnectionError()
                    // NoUserError only arises when no view was attached, so no view method is
                    // called for it.
                    SignUpError.NoUserError -> checkReceiver()
                    is SignUpError.Unknown -> view()?.showGenericError()
                }
            }
        }
    }

    /**
     * Like the terms and privacy handlers, only opting in is tracked.
     */
    fun onMarketingCheckedChanged(isChecked: Boolean) {
        if (isChecked) {
            tracker.track(MarketingCheckedEvent())
        }
    }

    /**
     * Follows the same lookup, track and open sequence as onPrivacyPolicyClicked, but for the
     * terms document.
     */
    fun onTermsAndConditionsClicked() = perform {
        when (
            val outputResult = getLegalUrl(
                documentType = LegalDocument.TERMS_AND_CONDITIONS
            )
        ) {
            is Result2.Failure -> {
                view()?.showGenericError()
            }

            is Result2.Success -> {
                tracker.track(
                    UrlOpenedEvent(
                        SCREEN_OPENED_NAME, LegalLink.TERMS_AND_CONDITIONS
                    )
                )
                view()?.runCommand(
                    WebviewRoutes.route.invoke(outputResult.value)
                )
            }
        }
    }

    /**
     * Runs on every attach, not only the first, because firstTime is ignored.
     */
    override fun onViewAttached(firstTime: Boolean) = perform {
        showLoggedInState()
    }

    /**
     * The feature flag decides the state: when enabled the view gets showLoggedIn, otherwise
     * showPrivacyError.
     */
    private fun showLoggedInState() {
        val isEnabled = requireFeatures().isEnabled()
        if (isEnabled) {
            view()?.showLoggedIn()
        } else {
            view()?.showPrivacyError()
        }
    }

    /**
     * Wraps the legal URL lookup in await so the callers inside perform can branch on its Result2
     * directly.
     */
    private suspend fun getLegalUrl(documentType: LegalDocument): Result2<Outcome, String> =
        await {
            getLegalUrlUseCase.getLegalUrl(
                documentType
            )
        }

    /**
     * Only reached after sign-up and sign-in both succeeded. A failed user-state lookup is logged
     * and the view gets showSuccess instead of a route.
     */
    private fun goToNextRegistrationStep() = perform {
        when (val userState = await { getUserProfileUseCase.execute().toResult2() }) {
            is Result2.Success -> {
                // Each AuthState value picks a route. Empty, Failure and Cancelled all go to
                // mainFactory.
                val route = when (userState.value) {
                    AuthState.Success -> {
                        CreateProfileRoutes.route
                    }

                    AuthState.Idle -> {
                        documentsFactory
                    }

                    AuthState.Loading -> {
                        PaymentMethodLink
                    }

                    AuthState.Empty -> {
                        mainFactory
                    }

                    AuthState.Failure -> {
                        mainFactory
                    }

                    AuthState.Cancelled -> {
                        mainFactory
                    }
                }
                view()?.runCommand(route)
            }

            is Result2.Failure -> {
                Logger2.error("Error on getting user state when user is registered and signedIn: ${userState.value}")
                view()?.showSuccess()
            }
        }
    }

    /**
     * signIn runs only if signUp succeeded. result is typed Result2<*, *> because the two calls
     * return different types. The Unit from a successful signUp never reaches the SignUpResult
     * cast, because it is always replaced by signIn's result. signIn failures carry a Theme rather
     * than an OnboardingStep, so they fall to else. Example: a Theme.Green failure becomes
     * Unknown, and onSave shows a generic error.
     */
    private suspend fun save(
        view: SignUpView,
    ): Result2<SignUpError, SignUpResult> = await {
        var result: Result2<*, *> = signUp(view)
        if (result is Result2.Success) {
            result = signIn(view)
        }
        when (result) {
            is Result2.Success -> Result2.Success(result.value as SignUpResult)
            is Result2.Failure -> Result2.Failure(
                when (result.value) {
                    is OnboardingStep.Completion -> SignUpError.EmptyPhoneError
                    is OnboardingStep.PhoneEntry -> SignUpError.InvalidPhoneNumberError
                    is OnboardingStep.PasswordEntry -> SignUpError.NetworkError
                    is OnboardingStep.Welcome -> SignUpError.InvalidEmailError
                    is OnboardingStep.EmailEntry -> SignUpError.ServerError
                    is OnboardingStep.TermsAcceptance -> SignUpError.ConnectionError
                    else -> SignUpError.Unknown()
                },
            )
        }
    }

    /**
     * On success the language preference and auth code are set before SignUpResult.Success is
     * returned. A Theme.Code104 failure is turned into a success carrying SignUpResult.Failure, so
     * onSave routes instead of showing an error. Every other failure collapses to Theme.Green.
     */
    private suspend fun signIn(
        view: SignUpView,
    ): Result2<Theme, SignUpResult> = await {
        val result = signInUseCase.login(
            view.getEmail(),
            view.getFirstName()
        )
        when (result) {
            is Result2.Success -> {
                setLanguagePreferenceUseCase()
                setAuthCodeUseCase(view.getFirstName())
                success(SignUpResult.Success)
            }

            is Result2.Failure -> {
                if (result.value == Theme.Code104) {
                    success(SignUpResult.Failure)
                } else {
                    failure(Theme.Green)
                }
            }
        }
    }

    /**
     * Builds the request from the view's current field values plus the device locale code. The
     * arguments are positional, so their order must match SignUpRequest's constructor.
     */
    private suspend fun signUp(
        view: SignUpView,
    ): Result2<OnboardingStep, Unit> = await {
        signUpUseCase.loadUserData(
            userData = SignUpRequest(
                view.getEmail(),
                view.getFirstName(),
                view.getLastName(),
                view.getPhoneNumber(),
                view.getPassword(),
                localizationProvider.localeCode,
                view.isTermsAccepted(),
                view.isPrivacyAccepted(),
                view.isMarketingChecked(),
            ),
        )
    }

    /**
     * Clearing is skipped when detached, and validResult then returns NoUserError.
     */
    private fun clearErrorsAndValidate(): Result2<SignUpError, SignUpView> {
        view()?.clearErrors()
        return validResult()
    }

    /**
     * Fails with CardError when the last name is blank. With no view, lastName is null and the
     * comparison with true is false, so control reaches validResult, which then fails with
     * NoUserError.
     */
    private fun validateBirthDate(): Result2<SignUpError, SignUpView> {
        val lastName = view()?.getLastName()
        return if (lastName?.isBlank() == true) {
            failure(SignUpError.CardError)
        } else {
            validResult()
        }
    }

    /**
     * Only an empty string counts as empty. Whitespace such as a lone space goes on to
     * EmailValidator, which decides between valid and InvalidEmailError.
     */
    private fun validateEmail(email: String): Result2<SignUpError, SignUpView> =
        if (email.isEmpty()) {
            failure(SignUpError.EmptyEmailError)
        } else if (EmailValidator.isValidEmail(email)) {
            validResult()
        } else {
            failure(SignUpError.InvalidEmailError)
        }

    private fun validateConfirmEmail(
        email: String, confirmEmail: String
    ): Result2<SignUpError, SignUpView> =
        if (email == confirmEmail) {
            validResult()
        } else {
            failure(SignUpError.ConfirmEmailMismatchError)
        }

    /**
     * Terms are checked first, so when both boxes are unticked only TermsNotAcceptedError is
     * reported.
     */
    private fun validateTermsAndPrivacy(
        termsAndConditions: Boolean, privacyPolicy: Boolean
    ): Result2<SignUpError, SignUpView> =
        if (!termsAndConditions) {
            failure(SignUpError.TermsNotAcceptedError)
        } else if (!privacyPolicy) {
            failure(SignUpError.PrivacyPolicyNotAcceptedError)
        } else {
            validResult()
        }

    /**
     * A null or empty code fails only while the feature flag is enabled. With the flag off, any
     * value passes.
     */
    private fun validateInvitationCode(
        invitationCode: String?
    ): Result2<SignUpError, SignUpView> {
        val isEnabled = requireFeatures().isEnabled()
        return if ((invitationCode.isNullOrEmpty()) && isEnabled) {
            failure(SignUpError.EmptyInvitationCodeError)
        } else {
            validResult()
        }
    }

    /**
     * An empty value gives EmptyPasswordError. Otherwise a new PasswordValidator is created on
     * each call to decide.
     */
    private fun validatePassword(password: String): Result2<SignUpError, SignUpView> =
        if (password.isEmpty()) {
            failure(SignUpError.EmptyPasswordError)
        } else if (PasswordValidator().isValid(password)) {
            validResult()
        } else {
            failure(SignUpError.InvalidPasswordError)
        }

    /**
     * Empty and invalid input are kept apart so the view can show different messages for each.
     */
    private fun validatePhoneNumber(phoneNumber: String): Result2<SignUpError, SignUpView> =
        if (phoneNumber.isEmpty()) {
            failure(SignUpError.EmptyPhoneNumberError)
        } else if (PhoneNumberValidator.isValid(phoneNumber)) {
            validResult()
        } else {
            failure(SignUpError.InvalidPhoneNumberError)
        }

    /**
     * Every validator returns this on success, so the success value is the view re-read at that
     * moment. A missing view becomes NoUserError.
     */
    private fun validResult(): Result2<SignUpError, SignUpView> =
        view()?.let { success(it) } ?: failure(SignUpError.NoUserError)

    /**
     * Does nothing when detached. The third link argument joins the last name and the phone number
     * with one space, for example "Doe 5551234", and the fourth is fixed to false.
     */
    private fun showUserData() {
        val view = view() ?: return
        view.runCommand(
            PhoneVerificationLink(
                view.getEmail(),
                view.getFirstName(),
                "${view.getLastName()} ${view.getPhoneNumber()}",
                false
            )
        )
    }

    /**
     * SCREEN_OPENED_NAME is the screen name on every event this presenter tracks. The other two
     * constants are button labels for UserTapsOnEvent.
     */
    companion object {
        private const val SCREEN_OPENED_NAME = "Register - Step 01"
        private const val BUTTON_CANCEL_NAME = "Cancel"
        private const val BUTTON_GO_TO_LOGIN = "Go To Login"
    }
}
