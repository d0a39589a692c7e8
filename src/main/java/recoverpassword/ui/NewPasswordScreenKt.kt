/*
 * Compose screen where the user enters a confirmation code and a new password. NewPasswordScreen
 * gets NewPasswordViewModel from the Kodein container, sends it the email when the lifecycle
 * reaches ON_CREATE, and turns its one-shot effects into finishing the Activity. It then passes
 * the collected NewPasswordUiState to NewPasswordContainer. Every user action, including back
 * presses and field edits, becomes a NewPasswordEvent sent to viewModel.handleEvent. The text
 * fields show only what the state holds, so input appears only after the view model emits new
 * state. Every error dialog closes through the same OnErrorDismissed event.
 */
package recoverpassword.ui

import android.app.Activity
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.rememberTopAppBarState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.recoverpassword.newpassword.NewPasswordViewModel
import app.di14.appDi as recoverPasswordDi
import recoverpassword.R as UiR
import app.ui.dialogs.ConfirmationDialog
import app.ui.dialogs.LoadingDialog
import app.theme.AppTheme
import app.theme.DesignSystemTheme
import compose.lifecycle.LaunchedEffectWithLifecycle
import dialog2.ConnectionErrorDecisionDialog
import app.ui.util.doNothing as noOp
import password.reset.DialogError
import password.reset.NewPasswordEffect
import password.reset.NewPasswordEvent
import password.reset.NewPasswordUiState
import recoverpassword.R
import ui.buttons.FilledButton
import ui.compose.textfields.CoreTextField as TextField
import org.kodein.di.compose.rememberViewModel
import org.kodein.di.compose.withDI

/**
 * Actualiza la contraseña del usuario.
 *
 * @param email Correo del usuario.
 */
@Composable
fun NewPasswordScreen(email: String) {
  // withDI makes recoverPasswordDi the container that rememberViewModel resolves from inside this
  // block.
  withDI(recoverPasswordDi) {
    val viewModel: NewPasswordViewModel by rememberViewModel()

    val context = LocalContext.current
    // The safe cast yields null when the context is not an Activity, and then both navigation
    // lambdas do nothing.
    val activity: Activity? = context as? Activity
    // Finishing closes only this Activity, while finishAffinity below also finishes the Activities
    // beneath it in the task that share its affinity.
    val navigateBack = { activity?.finish() }
    val navigateForward = { activity?.finishAffinity() }

    // System back does not leave the screen directly: the view model decides, and the screen
    // closes only if it emits NavigateBack.
    BackHandler { viewModel.handleEvent(NewPasswordEvent.OnBackClicked) }

    // The email reaches the view model only through this initialization event, sent when the
    // lifecycle owner dispatches ON_CREATE.
    LifecycleEventEffect(Lifecycle.Event.ON_CREATE) {
      viewModel.handleEvent(NewPasswordEvent.OnInitialized(email))
    }

    // Each effect is read through consume(), so a given effect drives navigation at most once. A
    // null event, or any other effect, falls to else and is ignored.
    LaunchedEffectWithLifecycle {
      viewModel.singleEvent.collect { event ->
        when (event?.consume()) {
          NewPasswordEffect.NavigateBack -> navigateBack()
          // Success closes the whole affinity stack rather than just this screen, so back does not
          // return to the earlier steps of the flow.
          NewPasswordEffect.ShowSuccess -> navigateForward()
          else -> Unit
        }
      }
    }

    // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED, so state
    // emitted in the background appears on return.
    val state: NewPasswordUiState by viewModel.state.collectAsStateWithLifecycle()

    // The method reference sends every UI event to the same handler that the back and init events
    // above use.
    NewPasswordContainer(state, viewModel::handleEvent)
  }
}

/**
 * Container de [NewPasswordScreen].
 *
 * @param state Estado de la pantalla
 * @param onEvent Evento que se ha disparado.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun NewPasswordContainer(state: NewPasswordUiState, onEvent: (NewPasswordEvent) -> Unit) {
  // AppTheme supplies the AppTheme.colors and AppTheme.typography values that the content below
  // reads.
  AppTheme {
    val scrollBehavior = TopAppBarDefaults.exitUntilCollapsedScrollBehavior(rememberTopAppBarState())
    Scaffold(
      modifier = Modifier
        .fillMaxSize()
        .nestedScroll(scrollBehavior.nestedScrollConnection),
      bottomBar = {
        FilledButton(
          text = stringResource(R.string.new_password_button),
          modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 24.dp),
          maxLines = 1,
          enabled = state.isSubmittable,
          onClick = { onEvent(NewPasswordEvent.OnSubmitClicked) }
        )
      },
      content = { paddingValues ->
        if (state.isLoading) {
          // The loading dialog is drawn on top of the content, not in place of it, so the error
          // dialog and the form are still composed underneath.
          LoadingDialog()
        }

        NewPasswordError(state.dialogError, onEvent)

        NewPasswordContent(
          state = state,
          onEvent = onEvent,
          modifier = Modifier
            .fillMaxWidth()
            .padding(paddingValues)
            .padding(start = 8.dp, end = 8.dp)
        )
      }
    )
  }
}

/**
 * Content de [NewPasswordScreen].
 *
 * @param state Estado de la pantalla
 * @param onEvent Evento que se ha disparado.
 * @param modifier Modifier.
 */
@Composable
private fun NewPasswordContent(
  state: NewPasswordUiState,
  onEvent: (NewPasswordEvent) -> Unit,
  modifier: Modifier = Modifier
) {
  // Password visibility is local UI state only: it is never sent to the view model and resets to
  // hidden when this composable leaves composition.
  var isPasswordVisible by remember { mutableStateOf(false) }
  // Keying remember on the state value rebuilds this holder whenever the view model changes the
  // code. The field therefore always shows the state value. For example, typing "12" sends
  // OnConfirmationCodeChanged("12"), and the field shows "12" only once the state carries it.
  val confirmationCode by remember(state.confirmationCode) { mutableStateOf(state.confirmationCode) }
  // The same keyed pattern applies to the password, so an edit the view model rejects or changes
  // is reflected as the state holds it.
  val newPassword by remember(state.newPassword) { mutableStateOf(state.newPassword) }
  // One inset shared by the texts and fields below keeps their left edges aligned.
  val horizontalPadding = 10.dp

  Column(
    modifier = modifier,
    verticalArrangement = Arrangement.spacedBy(24.dp),
    horizontalAlignment = Alignment.Start
  ) {
    // The on-screen arrow sends the same OnBackClicked as the system back handler, so both follow
    // the same view model path.
    IconButton(
      onClick = { onEvent(NewPasswordEvent.OnBackClicked) },
      modifier = Modifier
        .wrapContentSize()
        .align(Alignment.Start)
    ) {
      Icon(imageVector = Icons.Filled.ArrowBack, contentDescription = null)
    }
    Text(
      text = stringResource(R.string.new_password_title),
      modifier = Modifier
        .wrapContentSize()
        .padding(horizontal = horizontalPadding),
      color = AppTheme.colors.textPrimary,
      textAlign = TextAlign.Start,
      style = AppTheme.typography.headline
    )
    Text(
      text = stringResource(R.string.new_password_description),
      modifier = Modifier
        .fillMaxWidth()
        .padding(horizontal = horizontalPadding),
      color = AppTheme.colors.textSecondary,
      textAlign = TextAlign.Start,
      style = AppTheme.typography.body
    )
    Column(
      modifier = Modifier
        .fillMaxWidth()
        .padding(horizontal = horizontalPadding),
      verticalArrangement = Arrangement.spacedBy(8.dp),
      horizontalAlignment = Alignment.Start
    ) {
      Text(
        text = stringResource(R.string.new_password_code_title),
        modifier = Modifier.fillMaxWidth(),
        color = AppTheme.colors.textTertiary,
        textAlign = TextAlign.Start,
        style = AppTheme.typography.caption
      )
      // The resend link is plain clickable text with no disabled state here, so each tap sends
      // another OnResendClicked.
      Text(
        text = stringResource(R.string.new_password_resend_code),
        modifier = Modifier
          .wrapContentSize()
          .clickable { onEvent(NewPasswordEvent.OnResendClicked) },
        color = AppTheme.colors.textSecondary,
        textDecoration = TextDecoration.Underline,
        textAlign = TextAlign.Start,
        style = AppTheme.typography.headline
      )
    }
    // The code field asks for a numeric keyboard. Its clear icon sends an empty code as an event
    // instead of clearing the field locally.
    TextField(
      value = confirmationCode,
      modifier = Modifier
        .fillMaxWidth()
        .padding(start = horizontalPadding, top = 16.dp, end = horizontalPadding),
      label = stringResource(R.string.new_password_code_label),
      singleLine = true,
      trailingIcon = R.drawable.ic_clear,
      keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
      showTrailingIcon = true,
      enabled = true,
      onTrailingIconClick = { onEvent(NewPasswordEvent.OnConfirmationCodeChanged("")) },
      onValueChange = { onEvent(NewPasswordEvent.OnConfirmationCodeChanged(it)) }
    )
    // The requirements text inserts state.passwordMinLength as a string. A minimum of 8, for
    // example, is passed as "8". The field's error look follows state.hasFormError.
    TextField(
      value = newPassword,
      modifier = Modifier
        .fillMaxWidth()
        .padding(start = horizontalPadding, end = horizontalPadding),
      label = stringResource(R.string.new_password_label),
      supportingText = stringResource(
        R.string.new_password_requirements,
        state.passwordMinLength.toString()
      ),
      isError = state.hasFormError,
      singleLine = true,
      visualTransformation =
        if (isPasswordVisible) VisualTransformation.None else PasswordVisualTransformation(),
      trailingIcon =
        if (isPasswordVisible) R.drawable.ic_password_visible else R.drawable.ic_password_hidden,
      showTrailingIcon = true,
      enabled = true,
      onTrailingIconClick = { isPasswordVisible = !isPasswordVisible },
      onValueChange = { onEvent(NewPasswordEvent.OnNewPasswordChanged(it)) }
    )
  }
}

/**
 * Error de las contraseñas.
 *
 * @param error Error al resetear la contraseña.
 * @param onEvent Evento que se ha disparado al cerrar el diálogo.
 */
@Composable
private fun NewPasswordError(error: DialogError?, onEvent: (NewPasswordEvent) -> Unit) {
  // One callback serves both confirm and dismiss on every dialog, so each choice only sends
  // OnErrorDismissed.
  val onFinish = { onEvent(NewPasswordEvent.OnErrorDismissed) }
  // Each error case picks its own dialog. Every ConfirmationDialog is non-dismissable, so it
  // closes only through its button callbacks.
  when (error) {
    DialogError.NetworkError ->
      ConfirmationDialog(
        title = stringResource(R.string.error_network_title),
        description = stringResource(R.string.error_network_message),
        confirmText = stringResource(R.string.button_accept),
        icon = R.drawable.ic_error,
        color = DesignSystemTheme.colorSemanticScheme.error,
        dismissable = false,
        onDismiss = onFinish,
        onConfirm = onFinish
      )
    DialogError.InvalidCode ->
      ConfirmationDialog(
        title = stringResource(R.string.error_invalid_code_title),
        description = stringResource(R.string.error_invalid_code_message),
        confirmText = stringResource(R.string.button_accept),
        icon = R.drawable.ic_error,
        color = DesignSystemTheme.colorSemanticScheme.error,
        dismissable = false,
        onDismiss = onFinish,
        onConfirm = onFinish
      )
    // UiR is an import alias of the same recoverpassword.R class used elsewhere, so this title
    // comes from the same resources.
    DialogError.ExpiredCode ->
      ConfirmationDialog(
        title = stringResource(UiR.string.generic_error_title),
        description = stringResource(R.string.error_expired_code_message),
        confirmText = stringResource(R.string.button_accept),
        icon = R.drawable.ic_error,
        color = DesignSystemTheme.colorSemanticScheme.error,
        dismissable = false,
        onDismiss = onFinish,
        onConfirm = onFinish
      )
    // The button shows a retry label, but confirming sends the same OnErrorDismissed as the other
    // dialogs.
    DialogError.ServerError ->
      ConfirmationDialog(
        title = stringResource(R.string.error_server_title),
        description = stringResource(R.string.error_server_message),
        confirmText = stringResource(R.string.button_retry),
        icon = R.drawable.ic_error,
        color = DesignSystemTheme.colorSemanticScheme.error,
        dismissable = false,
        onDismiss = onFinish,
        onConfirm = onFinish
      )
    DialogError.UnknownError ->
      ConfirmationDialog(
        title = stringResource(R.string.error_unknown_title),
        description = stringResource(R.string.error_unknown_message),
        confirmText = stringResource(R.string.button_retry),
        icon = R.drawable.ic_error,
        color = DesignSystemTheme.colorSemanticScheme.error,
        dismissable = false,
        onDismiss = onFinish,
        onConfirm = onFinish
      )
    // Too many attempts uses a separate decision dialog. Both retry and cancel map to
    // OnErrorDismissed here.
    DialogError.TooManyAttempts ->
      ConnectionErrorDecisionDialog(
        onRetry = onFinish,
        onCancel = onFinish
      )

    // With no error no dialog is shown, and the else branch likewise shows nothing for any other
    // DialogError value.
    null -> noOp()
    else -> Unit
  }
}
