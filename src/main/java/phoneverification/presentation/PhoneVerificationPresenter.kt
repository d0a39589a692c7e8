/*
 * Runs the phone verification step of registration against an attached view that supplies the
 * phone number, code and password. On each code change, `onCodeChanged` chains four stages: read
 * the view, check the code format, confirm the code, then sign in. Each stage returns a `Result2`,
 * and a stage runs only when the one before it succeeded. Any failure becomes a
 * `PresentationError`, which selects one message on the view. A separate resend path requests a
 * new code, and `onAttached` starts it automatically on first attach when the view allows it. The
 * view may be absent at any point, so every access to it is null-checked.
 */
package phoneverification.presentation

import app.analytics.Analytics
import auth.usecase.LoginUseCase2
import deeplink.DeepLinkRequest
import app.orders.state.Outcome
import app.orders.state.PendingState
import app.analytics.events.ResultStatus
import app.analytics.events.ScreenResultEvent
import app.analytics.events.ScreenWithPropertiesEvent
import app.analytics.events.UserTapsOnEvent
import io.CodeValidator
import app.ui.lifecycle.LifecycleOwnerContract
import logging.Logger as Logger2
import navigation.clearPendingCommand
import presentation.LifecyclePresenter
import result.Result2
import result.failure
import result.success
import app.deeplink.CreateProfileRoutes
import app.email.ConfirmEmailUseCase
import app.email.RequestCodeUseCase
import app.analytics.Tracker
import app.ui.util.checkReceiver

class PhoneVerificationPresenter(
    private val confirmSignUpUseCase: ConfirmEmailUseCase,
    private val sendConfirmationCodeUseCase: RequestCodeUseCase,
    private val signInUseCase: LoginUseCase2,
    private val tracker: Tracker,
) : LifecyclePresenter<PhoneVerificationPresenter.PhoneVerificationView>() {

    interface PhoneVerificationView : LifecycleOwnerContract {
        val phoneNumber: String
        val code: String
        val password: String

        fun showLoading()
        fun hideLoading()
        fun post(command: (String) -> DeepLinkRequest)
        fun close()

        fun showCodeError(error: String)
        fun showGenericError(error: String = "")
        fun showNetworkError()
        fun showSessionExpired()
        fun showTimeout()
        fun showResendError()
        fun showResendSuccess()

        fun hideKeyboard()

        fun canResendCode() : Boolean
    }

    /**
     * Every failure in the chain ends as one of these variants. `SignInError` and `Unknown` carry
     * the text of the underlying failure so the view can show it.
     */
    sealed class PresentationError {
        object MissingSessionError : PresentationError()
        object MissingCodeError : PresentationError()
        object TimeoutError : PresentationError()
        object NetworkError : PresentationError()
        object InvalidCodeError : PresentationError()
        data class SignInError(val value: String = "") : PresentationError()
        data class Unknown(val value: String = "") : PresentationError()
    }

    /**
     * On success this does not return the use case's value. It re-reads the view, so the chain
     * continues with the current instance, or with `MissingSessionError` if the view went away
     * during the call.
     */
    private suspend fun confirmSignUp(phone: String, code: String): Result2<PresentationError, PhoneVerificationView> {
        return inBackground {
            val result = confirmSignUpUseCase(phone, code)
            if (result is Result2.Success) {
                return@inBackground sessionStateOrError()
            } else {
                val confirmFailure = (result as Result2.Failure).value
                // `Loading` maps to `NetworkError`, `Idle` to `InvalidCodeError`, `Done` to
                // `TimeoutError`, and `Failed` to `Unknown` with its text. The `when` has no else
                // branch, so it compiles only while these four branches cover every `PendingState`
                // subtype.
                val mapped = when (confirmFailure) {
                    is PendingState.Loading -> PresentationError.NetworkError
                    is PendingState.Idle -> PresentationError.InvalidCodeError
                    is PendingState.Done -> PresentationError.TimeoutError
                    is PendingState.Failed ->PresentationError.Unknown(confirmFailure.toString())

                }

                return@inBackground failure(mapped)
            }
        }
    }

    private suspend fun resendConfirmationCode(phone: String): Result2<PresentationError, Unit> {
        return inBackground {
            val result = sendConfirmationCodeUseCase(phone)
            if (result is Result2.Success) {
                return@inBackground Result2.Success(result.value)
            } else {
                val resendFailure = (result as Result2.Failure).value
                // Only `Outcome.Failure` becomes `TimeoutError`. `onResendCode` shows that case as
                // a resend error and shows every other failure as a generic error.
                val mapped = when (resendFailure) {
                    is Outcome.Failure -> PresentationError.TimeoutError
                    else -> PresentationError.Unknown(resendFailure.toString())
                }
                return@inBackground Result2.Failure(mapped)
            }
        }
    }

    private suspend fun signIn(phone: String, password: String): Result2<PresentationError, Unit> {
        return inBackground {
            val result = signInUseCase.login(phone, password)
            if (result is Result2.Success) {
                return@inBackground Result2.Success(result.value)
            } else {
                val loginFailure = (result as Result2.Failure).value
                // Every login failure is collapsed into `SignInError` with the failure's text.
                // `onCodeChanged` later shows it through `showCodeError`.
                return@inBackground Result2.Failure(PresentationError.SignInError(loginFailure.toString()))
            }
        }
    }

    /**
     * Format checking is left entirely to `CodeValidator`. An invalid code fails with
     * `MissingCodeError` before any use case is called.
     */
    private fun validateCode(code: String): Result2<PresentationError, PhoneVerificationView> {
        return if (CodeValidator.isValid(code)) {
            sessionStateOrError()
        } else {
            failure(PresentationError.MissingCodeError)
        }
    }

    private fun sessionStateOrError(): Result2<PresentationError, PhoneVerificationView> {
        // The view is read once into a local, so the null check and the returned success value
        // refer to the same instance.
        val session = view
        return if (session != null) {
            success(session)
        } else {
            failure(PresentationError.MissingSessionError)
        }
    }

    fun detach() {
        view?.close()
    }

    /**
     * The pending navigation command is cleared before the view is closed.
     */
    fun onBackClicked() {
        Analytics.track(
            ScreenWithPropertiesEvent(
                screen = "Register - Phone Verification",
            ),
            tracker
        )
        clearPendingCommand()
        view?.close()
    }

    fun onCodeChanged() {
        perform {
            view?.showLoading()

            // `state` is replaced by each stage's result, and a stage runs only if `state` is
            // still a success. For example, an invalid code makes `state` equal to
            // `Failure(MissingCodeError)`, so confirmation and sign-in are skipped and that error
            // reaches the `when` below.
            var state = sessionStateOrError()
            if (state is Result2.Success) {
                val next = validateCode(state.value.code)
                state = next
            }
            if (state is Result2.Success) {
                val next = confirmSignUp(
                    state.value.phoneNumber,
                    state.value.code
                )
                state = next
            }
            // Sign-in uses the view returned by the confirmation stage, reading its phone number
            // and password. A failure from an earlier stage is passed through unchanged.
            val overall: Result2<PresentationError, Unit> =
                if (state is Result2.Success) {
                    signIn(
                        state.value.phoneNumber,
                        state.value.password
                    )
                } else {
                    failure(
                        (state as Result2.Failure).value
                    )
                }

            if (overall is Result2.Success) {
                Analytics.track(
                    ScreenResultEvent(
                        screen = "Register - Phone Verification",
                        result = ResultStatus.Success
                    ),
                    tracker
                )
                // Loading is hidden first, then the profile-creation route is posted, and only
                // after that is the view closed.
                view?.hideLoading()
                view?.post(CreateProfileRoutes.route)
                view?.close()
            } else {
                val error = (overall as Result2.Failure).value
                Logger2.error("Error on phone verification: " + error)
                Analytics.track(
                    ScreenResultEvent(
                        screen = "Register - Phone Verification",
                        result = ResultStatus.Fail
                    ),
                    tracker
                )
                view?.hideLoading()
                // Each error selects exactly one view message. `InvalidCodeError`, which comes
                // from an `Idle` confirmation result, is shown as an expired session.
                when (error) {
                    is PresentationError.NetworkError -> {
                        view?.showNetworkError()
                    }
                    is PresentationError.InvalidCodeError -> {
                        view?.showSessionExpired()
                    }
                    is PresentationError.Unknown -> {
                        val message = error.value
                        view?.showGenericError(message)
                    }
                    is PresentationError.TimeoutError -> {
                        view?.showTimeout()
                    }
                    is PresentationError.SignInError -> {
                        val message = error.value
                        view?.showCodeError(message)
                    }
                    // For a missing code or a missing view, no message is shown; only
                    // `checkReceiver` runs.
                    PresentationError.MissingCodeError, PresentationError.MissingSessionError-> {
                        checkReceiver(this@PhoneVerificationPresenter)
                    }
                }
            }
        }
    }

    /**
     * Submitting only hides the keyboard. Verification is driven by `onCodeChanged`.
     */
    fun onSubmitClicked() = view?.hideKeyboard()

    /**
     * When `true`, the resend counts as a user tap and is tracked. `onAttached` passes `false` for
     * the automatic resend, which skips tracking and calls `checkReceiver` instead.
     */
    fun onResendCode(isUserWhoAskResendCode:Boolean = true) {
        perform {
            if (isUserWhoAskResendCode) {
                Analytics.track(
                    UserTapsOnEvent(
                        screen = "Register - Phone Verification",
                        view = "Resend Code"
                    ),
                    tracker
                )
            }else{
                checkReceiver(this@PhoneVerificationPresenter)
            }
            // Without a view there is no phone number to send to, so the request is skipped.
            val view = this@PhoneVerificationPresenter.view ?: return@perform

            val result = resendConfirmationCode(
                phone = view.phoneNumber
            )

            if (result is Result2.Success) {
                Logger2.info("Verification code sent")
                // The view is looked up again, as it may have been detached while the code was sent
                this@PhoneVerificationPresenter.view?.showResendSuccess()
            } else {
                val error = (result as Result2.Failure).value

                // A timeout gets the resend-specific error. Any other failure calls
                // `showGenericError` with its default message.
                if (error is PresentationError.TimeoutError) {
                    this@PhoneVerificationPresenter.view?.showResendError()
                } else {
                    this@PhoneVerificationPresenter.view?.showGenericError()
                }
            }
        }
    }

    override fun onAttached(firstTime: Boolean) {
        // Only the first attach acts. An automatic resend happens if the view reports that it can
        // resend; otherwise `checkReceiver` is called. Later attaches do nothing here.
        if(firstTime){
            if(view?.canResendCode() == true) onResendCode(false)
            else checkReceiver(this@PhoneVerificationPresenter)
        }
    }

    companion object
}
