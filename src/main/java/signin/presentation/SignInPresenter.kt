/*
 * Drives a sign-in screen through the SignInView interface. On first attach it either loads a
 * stored project name or shows the login form, subscribes to a notifier stream and picks the
 * driver or project-selection layout. A login attempt runs as one chain of Either values: view
 * presence, email and project-code checks, the sign-in call, language and auth-code side effects,
 * then a user-state fetch. The first Left skips every later step and becomes a view error, while a
 * final Right navigates to the user's next step. Most use-case calls run inside background blocks
 * and each flow inside perform, and every view access goes through the nullable view, so UI calls
 * do nothing while no view is attached.
 */
package signin.presentation

import app.analytics.events.NavigatedBackEvent
import app.analytics.events.ResultStatus
import app.analytics.events.ScreenResultEvent
import app.analytics.events.ScreenWithPropertiesEvent
import app.analytics.events.UserTapsOnEvent
import app.config.requireFeatures
import app.deeplink.galnotec
import app.deeplink.mainFactory
import app.deeplink.phoneVerificationLink as PhoneVerificationLink
import app.deeplink.recoverPasswordLink as RecoverPasswordLink
import app.domain.usecase.AnonymousTokenUseCase2 as GetAnonymousTokenPersistedUseCase
import app.domain.usecase.NotifierChangeFlowUseCase as GetNotifierStreamUseCase
import app.domain.usecase.ResetPersistedAppDataUseCase
import app.domain.usecase.SetLanguagePreferenceUseCase
import app.mobility.ItemMarker
import app.mobility.Unspecified
import app.model.AuthState
import app.ui.lifecycle.LifecycleOwnerContract
import app.ui.util.checkReceiver
import arrow.core.Either
import arrow.core.left
import arrow.core.right
import auth.error.LoginUseCaseError
import auth.usecase.GetUserStateUseCase
import auth.usecase.SetAuthCodeUseCase
import auth.usecase.SignInUseCase
import deeplink.DeepLinkRequest
import io.EmailValidator
import kotlinx.coroutines.flow.SharedFlow
import logging.Logger
import navigation.clearPendingCommand
import presentation.LifecyclePresenter
import app.analytics.Tracker
import ui.userstate.UserStateMapper

/**
 * isDriverApp and isMultiProjectEnabled default to the feature config read at construction, and
 * passing them explicitly bypasses requireFeatures; together they choose the branches in
 * onViewAttached and updateViewForDriverMode.
 */
class SignInPresenter internal constructor(
    private val getUserStateUseCase: GetUserStateUseCase,
    private val getNextStepNavigationCommandUseCase: UserStateMapper<AuthState>,
    private val getPersistedAnonymousTokenUseCase: GetAnonymousTokenPersistedUseCase,
    private val resetPersistedAppDataUseCase: ResetPersistedAppDataUseCase,
    private val signInUseCase: SignInUseCase,
    private val setLanguagePreferenceUseCase: SetLanguagePreferenceUseCase,
    private val getNotifierStreamUseCase: GetNotifierStreamUseCase,
    private val setAuthCodeUseCase: SetAuthCodeUseCase,
    private val tracker: Tracker,
    private val isDriverApp: Boolean = requireFeatures().isDriverApp,
    private val isMultiProjectEnabled: Boolean = requireFeatures().isMultiProjectEnabled,
) : LifecyclePresenter<SignInPresenter.SignInView>() {

    private suspend fun fetchNotifierStream(): SharedFlow<ItemMarker> =
        background { getNotifierStreamUseCase.getNotifierChangeFlow() }

    /**
     * Any Left from the token lookup yields an empty name, so setProjectName and switchProject
     * receive an empty string rather than an error.
     */
    private suspend fun fetchProjectName(): String =
        background {
            when (val token = getPersistedAnonymousTokenUseCase.getAnonymousTokenPreferences()) {
                is Either.Right -> token.value.getDisplayName()
                is Either.Left -> ""
            }
        }

    /**
     * Every failure from the use case becomes ExpiredSession, which onLogin handles by navigating
     * to the main screen rather than showing a message.
     */
    private suspend fun fetchUserState(): Either<LoginError, AuthState> =
        background {
            when (val userState = getUserStateUseCase.execute()) {
                is Either.Right -> Either.Right(userState.value)
                is Either.Left -> Either.Left(LoginError.ExpiredSession)
            }
        }

    /**
     * Both sides carry Unit, so callers learn only whether the reset succeeded.
     */
    private suspend fun resetPersistedAppData(): Either<Unit, Unit> = background { resetPersistedAppDataUseCase.reset() }

    /**
     * close follows dispatch so the sign-in screen ends after handing off the command.
     */
    private fun navigateToMainScreen(view: SignInView) {
        view.dispatchCommand(mainFactory)
        view.close()
    }

    private fun navigateToUserScreen(
        view: SignInView,
        userState: AuthState,
    ) {
        // The mapper turns the fetched AuthState into the command for the user's next step.
        view.dispatchCommand(getNextStepNavigationCommandUseCase.resolve(userState))
        view.close()
    }

    private fun showProjectSwitchDialog(view: SignInView) {
        // Reached only for LoginRequired; a missing email or project code is passed as an empty
        // string rather than stopping the dispatch.
        view.dispatchCommand(
            PhoneVerificationLink(
                view.email.orEmpty(),
                view.projectCode.orEmpty(),
                null,
                true,
            ),
        )
        view.close()
    }

    /**
     * Setup runs only on the first attach, so a later re-attachment keeps the existing
     * subscription and layout. For example, a driver app with multi-project enabled loads the
     * project name instead of showing the login form directly.
     */
    override fun onViewAttached(firstTime: Boolean) {
        if (firstTime) {
            if (isDriverApp && isMultiProjectEnabled) {
                loadProjectName()
            } else {
                view?.showLoginForm()
            }
            // Calling this again would add a second collector on the same stream.
            subscribeToNotifierStream()
            updateViewForDriverMode()
        }
    }

    /**
     * Driver apps get the driver login and all others get project selection, whatever the
     * multi-project flag says.
     */
    private fun updateViewForDriverMode() {
        if (isDriverApp) {
            view?.showDriverLogin()
        } else {
            view?.showProjectSelection()
        }
    }

    private fun loadProjectName() {
        perform {
            view?.setProjectName(fetchProjectName())
        }
    }

    /**
     * Only seven use-case error types have their own mapping; any other subtype becomes Unknown
     * carrying its toString, which onLogin passes to showGenericError. Several use-case errors
     * share NetworkError, so the view cannot tell them apart.
     */
    private suspend fun signIn(
        email: String?,
        projectCode: String?,
    ): Either<LoginError, Unit> =
        background {
            when (
                val loginResult =
                    signInUseCase.login(
                        userName = email,
                        projectCode = projectCode,
                    )
            ) {
                is Either.Right -> Either.Right(loginResult.value)
                is Either.Left ->
                    Either.Left(
                        when (val error = loginResult.value) {
                            is LoginUseCaseError.InvalidUser -> LoginError.InvalidProject
                            is LoginUseCaseError.NetworkError -> LoginError.NetworkError
                            is LoginUseCaseError.ServerError -> LoginError.NetworkError
                            is LoginUseCaseError.LoginRequired -> LoginError.LoginRequired
                            is LoginUseCaseError.LoginError -> LoginError.NetworkError
                            is LoginUseCaseError.UnexpectedError -> LoginError.ServerUnavailable
                            is LoginUseCaseError.MaintenanceMode -> LoginError.Maintenance
                            else -> LoginError.Unknown(error.toString())
                        },
                    )
            }
        }

    /**
     * Unspecified markers reset the form through onProjectChanged; every other marker goes to
     * checkReceiver.
     */
    private fun subscribeToNotifierStream() {
        perform {
            fetchNotifierStream().collect { marker ->
                if (marker is Unspecified) {
                    onProjectChanged()
                } else {
                    this@SignInPresenter.checkReceiver()
                }
            }
        }
    }

    private fun resolveLoginState(): Either<LoginError, SignInView> {
        val email = view?.email
        return when {
            email == null -> LoginError.UnknownError.left()
            email.isEmpty() -> LoginError.EmptyCredentials.left()
            EmailValidator.isValidEmail(email) -> resolveNextStep()
            else -> LoginError.InvalidProject.left()
        }
    }

    /**
     * The project code is checked only after the email passes, so an empty email reports
     * EmptyCredentials even when the project code is also blank.
     */
    private fun resolveStateAfterProject(): Either<LoginError, SignInView> =
        when (val loginState = resolveLoginState()) {
            is Either.Right -> resolveProjectState()
            is Either.Left -> loginState
        }

    /**
     * isNotBlank also rejects whitespace-only codes such as "  ".
     */
    private fun resolveProjectState(): Either<LoginError, SignInView> {
        val projectCode = view?.projectCode
        return when {
            projectCode == null -> LoginError.UnknownError.left()
            projectCode.isNotBlank() -> resolveNextStep()
            else -> LoginError.InvalidEmail.left()
        }
    }

    /**
     * Serves both as the first guard in onLogin and as the success value of the validators, so
     * each check yields the current view.
     */
    private fun resolveNextStep(): Either<LoginError, SignInView> =
        view?.let { it.right() } ?: LoginError.UnknownError.left()

    /**
     * Shows the loading indicator and always returns Right, holding null if no view is attached.
     * Loading is shown before validation, which is why the failure branch in onLogin hides it
     * again.
     */
    private fun checkPersistedToken(): Either<LoginError, SignInView?> =
        view?.also { it.showLoading() }.right()

    /**
     * Differs from onBack only in the tracked event; both clear the pending navigation command
     * before closing.
     */
    fun onCancel() {
        tracker.track(NavigatedBackEvent(screen = SCREEN_NAME))
        clearPendingCommand()
        view?.close()
    }

    fun onBack() {
        tracker.track(ScreenWithPropertiesEvent(screen = SCREEN_NAME))
        clearPendingCommand()
        view?.close()
    }

    fun onLogin() {
        // Each step runs only when the previous one returned Right, and the first Left is carried
        // unchanged to the final when. For example, a blank project code stops at
        // credentialsState, so neither signIn nor fetchUserState runs.
        perform {
            // Validate the view and its input before signing in.
            val viewState: Either<LoginError, SignInView?> =
                when (val nextStep = resolveNextStep()) {
                    is Either.Right -> checkPersistedToken()
                    is Either.Left -> nextStep
                }
            val credentialsState: Either<LoginError, SignInView> =
                when (viewState) {
                    is Either.Right -> resolveStateAfterProject()
                    is Either.Left -> viewState
                }
            val signInResult: Either<LoginError, Unit> =
                when (credentialsState) {
                    is Either.Right -> signIn(credentialsState.value.email, credentialsState.value.projectCode)
                    is Either.Left -> credentialsState
                }
            // Language preference and auth code are saved only after a successful sign-in and
            // before the user state is fetched; the auth code is skipped when the view or its
            // project code is null.
            if (signInResult.isRight()) {
                setLanguagePreferenceUseCase()
                view?.projectCode?.let { projectCode -> setAuthCodeUseCase(projectCode) }
            }
            val result: Either<LoginError, AuthState> =
                when (signInResult) {
                    is Either.Right -> fetchUserState()
                    is Either.Left -> signInResult
                }
            when (result) {
                is Either.Left -> {
                    val error = result.value
                    // A failure is tracked once, whichever error caused it.
                    tracker.track(ScreenResultEvent(screen = SCREEN_NAME, result = ResultStatus.Fail))
                    Logger.error("Error on login process: $error")
                    view?.hideLoading()

                    when (error) {
                        LoginError.EmptyCredentials -> {
                            view?.showEmptyCredentialsError()
                        }

                        LoginError.InvalidEmail -> {
                            view?.showInvalidProjectError()
                        }

                        LoginError.InvalidProject -> {
                            view?.showInvalidEmailError()
                        }

                        is LoginError.Unknown -> view?.showGenericError(error.value)
                        // UnknownError comes from a missing view or a null email or project code,
                        // and triggers checkReceiver instead of a message.
                        LoginError.UnknownError -> this@SignInPresenter.checkReceiver()
                        LoginError.NetworkError -> view?.showNetworkError()
                        LoginError.ServerUnavailable -> view?.showMaintenanceError()
                        // ExpiredSession arises only when fetching the user state fails after
                        // sign-in succeeded.
                        LoginError.ExpiredSession -> view?.also { navigateToMainScreen(it) }
                        LoginError.LoginRequired -> view?.also { showProjectSwitchDialog(it) }
                        // Maintenance mode shows the maintenance message and keeps the typed input.
                        LoginError.Maintenance -> view?.showMaintenanceError()
                    }
                }

                is Either.Right -> {
                    // Loading is hidden before navigating, and navigateToUserScreen then closes
                    // this screen.
                    tracker.track(ScreenResultEvent(screen = SCREEN_NAME, result = ResultStatus.Success))
                    view?.hideLoading()
                    view?.also { navigateToUserScreen(it, result.value) }
                }
            }
        }
    }

    /**
     * Runs from the notifier stream on Unspecified markers as well as from the view; it clears
     * errors, resets the project and disables submit before showing the sign-in screen.
     */
    fun onProjectChanged() {
        view?.apply {
            clearErrors()
            resetProjectSelection()
            disableSubmit()
            hideProjectSwitch()
        }
        view?.showSignInScreen()
    }

    fun onForgotPassword() {
        tracker.track(UserTapsOnEvent(screen = SCREEN_NAME, view = "Forgot my password"))
        view?.apply {
            // A null email is sent as an empty string.
            dispatchCommand(RecoverPasswordLink(view?.email.orEmpty()))
        }
    }

    fun onSwitchProject() {
        perform {
            view?.switchProject(fetchProjectName())
        }
    }

    /**
     * galnotec is dispatched only after stored app data is reset; a failed reset shows the generic
     * error with its default empty message.
     */
    fun onSwitchProjectConfirmation() {
        perform {
            when (resetPersistedAppData()) {
                is Either.Right -> view?.dispatchCommand(galnotec)
                is Either.Left -> view?.showGenericError()
            }
        }
    }

    /**
     * email and projectCode are read at each validation and at sign-in, not cached by the
     * presenter.
     */
    interface SignInView : LifecycleOwnerContract {
        val email: String?
        val projectCode: String?

        fun showDriverLogin()

        fun showProjectSelection()

        fun clearErrors()

        fun clearFields()

        fun disableSubmit()

        fun resetProjectSelection()

        fun hideProjectSwitch()

        fun showSignInScreen()

        fun showLoginForm()

        fun dispatchCommand(command: (String) -> DeepLinkRequest)

        fun showEmptyCredentialsError()

        fun showInvalidEmailError()

        fun showInvalidProjectError()

        fun showNetworkError()

        fun showMaintenanceError()

        fun showGenericError(error: String = "")

        fun showSpinner()

        fun hideSpinner()

        fun showLoading()

        fun hideLoading()

        fun close()

        fun switchProject(projectCode: String)

        fun setProjectName(projectName: String)
    }

    /**
     * EmptyCredentials, InvalidEmail, InvalidProject and UnknownError can come from local checks,
     * and the rest only from use-case results; onLogin handles every subtype, so a new one needs a
     * matching branch there.
     */
    private sealed class LoginError {
        object EmptyCredentials : LoginError()

        object InvalidEmail : LoginError()

        object InvalidProject : LoginError()

        data class Unknown(
            val value: String,
        ) : LoginError()

        object UnknownError : LoginError()

        object NetworkError : LoginError()

        object LoginRequired : LoginError()

        object Maintenance : LoginError()

        object ServerUnavailable : LoginError()

        object ExpiredSession : LoginError()
    }

    companion object {
        /**
         * Shared screen name for every analytics event this presenter tracks.
         */
        private const val SCREEN_NAME = "Log in"
    }
}
