/*
 * Drives the screen where a user sets a new password with a confirmation code. handleEvent
 * receives screen events and turns them into state updates or one-shot effects. The state holds
 * the email, code, new password, loading flag and dialog and form errors. Submit and resend read
 * the email from the current state, and only OnInitialized sets it. A submit failure becomes
 * either a dialog error or a form error; a resend failure becomes a dialog error only.
 */
package app.recoverpassword.newpassword

import androidx.lifecycle.viewModelScope
import app.auth.ResendConfirmationUseCase
import app.auth.SetPasswordUseCase
import app.config.requireConfiguration
import app.domain.usecase.NotifyChangeUseCase
import app.mobility.Unspecified
import app.state.BaseViewModel2
import app.ui.util.doNothing
import auth.usecase.SetAuthCodeIfSignedInUseCase
import kotlinx.coroutines.launch
import passes.state.PassAction
import passes.state.PassStatus
import password.reset.DialogError
import password.reset.FormError
import password.reset.NewPasswordEffect
import password.reset.NewPasswordEvent
import password.reset.NewPasswordUiState
import result.Result2

/**
 * The minimum length defaults to the app configuration, and the initial state defaults to
 * NewPasswordUiState.empty.
 */
public class NewPasswordViewModel(
  private val confirmRecoverPasswordUseCase: SetPasswordUseCase,
  private val recoverPasswordUseCase: ResendConfirmationUseCase,
  private val emitToNotifierStreamUseCase: NotifyChangeUseCase,
  private val setAuthCodeIfSignedInUseCase: SetAuthCodeIfSignedInUseCase,
  passwordMinLengthConfig: Int = requireConfiguration().PASSWORD_MIN_LENGTH,
  initialState: NewPasswordUiState = NewPasswordUiState.empty,
) : BaseViewModel2<NewPasswordEvent, NewPasswordUiState, NewPasswordEffect>(
  initialState = initialState
) {

  /**
   * This value reaches the UI state only through setEmail, so the state's minimum stays at its
   * initial value until OnInitialized arrives.
   */
  private val passwordMinLength = passwordMinLengthConfig

  override fun handleEvent(
    event: NewPasswordEvent
  ) {
    // Each event runs in its own coroutine, so events are not serialised and a second submit can
    // overlap a pending one.
    viewModelScope.launch {
      when (event) {
        is NewPasswordEvent.OnInitialized -> setEmail(event.email)
        is NewPasswordEvent.OnConfirmationCodeChanged -> setConfirmationCode(event.confirmationCode)
        is NewPasswordEvent.OnNewPasswordChanged -> setNewPassword(event.newPassword)
        NewPasswordEvent.OnResendClicked -> resendCode()
        NewPasswordEvent.OnBackClicked -> navigateBack()
        NewPasswordEvent.OnErrorDismissed -> dismissError()
        NewPasswordEvent.OnSubmitClicked -> confirmNewPassword()
      }
    }
  }

  private fun setConfirmationCode(
    confirmationCode: String
  ) = updateState {
    // Editing the code keeps any existing form error; only password edits clear one.
    copy(
      confirmationCode = confirmationCode,
      formError = currentState().formError
    )
  }

  private fun setNewPassword(
    newPassword: String
  ) = updateState {
    copy(
      newPassword = newPassword,
      // Editing the password clears an invalid-input form error
      formError = if (currentState().formError is FormError.InvalidFormInput) null else currentState().formError
    )
  }

  private suspend fun confirmNewPassword() {
    // The loading flag is set before the request, and both result branches clear it.
    updateState { copy(isLoading = true) }
    val request = SetPasswordUseCase.Params(
      currentState().email,
      currentState().confirmationCode,
      currentState().newPassword
    )
    when (val response = confirmRecoverPasswordUseCase(request)) {
      is Result2.Success -> {
        val _ignore = response.value
        // After a successful reset, the new password is passed to setAuthCodeIfSignedInUseCase
        // before listeners are notified.
        setAuthCodeIfSignedInUseCase(currentState().newPassword)
        emitToNotifierStreamUseCase.notifyChange(Unspecified)
        updateState { copy(isLoading = false) }
        // The effect is sent after loading is cleared, so the success UI never sees a loading
        // state.
        sendSingleEvent(NewPasswordEffect.ShowSuccess)
      }
      is Result2.Failure -> {
        val errorStatus = response.error
        // Each failure status maps to one dialog, for example PassStatusLoading to InvalidCode;
        // PassStatusEmpty maps to null, which means no dialog.
        val dialogError = when (errorStatus) {
          PassStatus.PassStatusIdle -> DialogError.NetworkError
          PassStatus.PassStatusLoading -> DialogError.InvalidCode
          PassStatus.PassStatusSuccess -> DialogError.ExpiredCode
          PassStatus.PassStatusFailure -> DialogError.UnknownError
          PassStatus.PassStatusCancelled -> DialogError.TooManyAttempts
          PassStatus.PassStatusExpired -> DialogError.ServerError
          PassStatus.PassStatusEmpty -> null
        }
        // This error is shown on the form instead of in a dialog
        val formError = if (errorStatus == PassStatus.PassStatusEmpty) {
          FormError.InvalidFormInput
        } else null
        // Both errors are overwritten, so a new failure replaces whatever dialog or form error the
        // previous attempt left.
        updateState { copy(isLoading = false, dialogError = dialogError, formError = formError) }
      }
    }
  }

  private fun dismissError() {
    // Only the dialog error is cleared; a form error stays until the password is edited.
    updateState { copy(dialogError = null) }
  }

  private fun navigateBack() {
    sendSingleEvent(NewPasswordEffect.NavigateBack)
  }

  private fun setEmail(
    email: String
  ) = updateState {
    copy(
      email = email,
      passwordMinLength = this@NewPasswordViewModel.passwordMinLength
    )
  }

  private suspend fun resendCode() {
    // Resend uses the email stored by OnInitialized, and a successful resend leaves the state
    // untouched.
    when (val response = recoverPasswordUseCase(ResendConfirmationUseCase.Params(currentState().email))) {
      is Result2.Success -> {
        val _ignore = response.value
        doNothing()
      }
      is Result2.Failure -> {
        val errorStatus = response.error
        // Both PassActionConfirm and PassActionOpen map to UnknownError.
        val dialogError = when (errorStatus) {
          PassAction.PassActionConfirm -> DialogError.UnknownError
          PassAction.PassActionDismiss -> DialogError.ServerError
          PassAction.PassActionRetry -> DialogError.TooManyAttempts
          PassAction.PassActionOpen -> DialogError.UnknownError
        }

        // Unlike a submit failure, a resend failure changes only the dialog error and leaves the
        // form error and loading flag as they were.
        updateState { copy(dialogError = dialogError) }
      }
    }
  }
}
