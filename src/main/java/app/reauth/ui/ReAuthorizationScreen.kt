/*
 * Draws a re-authorization screen that accepts a typed code and also runs a biometric prompt. The
 * public composable gets its navigator and view model from the app DI container, collects the view
 * model's state and passes every UI event to `handleEvent`. One-shot actions from `singleEvent`
 * either finish the activity, navigate with `mainFactory`, or bring the biometric prompt back.
 * Biometric results are turned into `Completed` or `Failed` events. The private container draws
 * the form, the help dialog and the error dialogs from the state alone, and reports user input
 * back through `onEvent`.
 */
package app.reauth.ui

import android.app.Activity
import android.content.Context
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.auth.biometric.BiometricAuthenticator
import app.reauth.ReAuthEvent
import app.reauth.ReAuthError
import app.reauth.ReAuthAction
import app.reauth.ReAuthenticationUiState
import app.deeplink.mainFactory
import app.theme.AppTheme
import app.theme.GiravoltaTheme
import app.ui.dialogs.ConfirmationDialog
import app.ui.dialogs.DecisionDialog
import feature.di.getAppDi
import reauthentication.ReAuthenticationViewModel
import deeplink.DeepLinkRequest
import logging.Logger
import org.kodein.di.compose.rememberInstance
import org.kodein.di.compose.rememberViewModel
import org.kodein.di.compose.withDI
import ui.buttons.FilledButton
import ui.buttons.SecondaryButton
import ui.compose.textfields.CoreTextField
import app.reauth.R

@Composable
private fun ReAuthorizationContainer(
    state: ReAuthenticationUiState,
    onEvent: (ReAuthEvent) -> Unit,
) {
    // Whether the code is shown in clear text is kept only in this composable, not in the view
    // model. Because it uses `remember` rather than `rememberSaveable`, it resets to masked when
    // the composable leaves composition or the activity is recreated.
    var isVisible by remember { mutableStateOf(false) }
    // Set by the info button and cleared only by the dialog's confirm action. Dismissing sends
    // `Cancelled` but leaves this flag true, so the dialog stays composed as long as this
    // container is shown.
    var showHelpDialog by remember { mutableStateOf(false) }
    GiravoltaTheme {
        // An error dialog is drawn on top of the form whenever `state.error` is non-null. Closing
        // it only sends `Dismissed`, so the dialog stays up until the view model publishes a state
        // with no error.
        state.error?.let { error ->
            ReAuthorizationErrors(error, onEvent)
        }

        if (showHelpDialog) {
            // Confirm hides the dialog locally without telling the view model. Dismiss, by back
            // press or outside tap since `dismissable` is true, sends `Cancelled` to the view
            // model instead.
            DecisionDialog(
                title = stringResource(R.string.reauth_dialog_title),
                description = null,
                confirmText = stringResource(R.string.reauth_dialog_description),
                dismissText = stringResource(R.string.reauth_dialog_confirm),
                icon = R.drawable.ic_reauth,
                color = AppTheme.colors.primary,
                dismissable = true,
                onConfirm = {
                    showHelpDialog = false
                },
                onDismiss = {
                    onEvent(ReAuthEvent.Cancelled)
                },
            )
        }

        Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            IconButton(
                onClick = {
                    showHelpDialog = true
                },
                modifier = Modifier
                    .wrapContentSize()
                    .align(Alignment.TopCenter)
                    .padding(top = 8.dp, end = 16.dp),
            ) {
                Icon(
                    painter = painterResource(R.drawable.ic_info),
                    contentDescription = null,
                )
            }
            Column(
                modifier = Modifier
                    .wrapContentSize()
                    .padding(horizontal = 24.dp, vertical = 24.dp),
                verticalArrangement = Arrangement.spacedBy(24.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Image(
                    painter = painterResource(R.drawable.reauth_header),
                    contentDescription = null,
                    modifier = Modifier.size(width = 208.dp, height = 76.dp),
                    contentScale = ContentScale.FillHeight,
                )
                Text(
                    text = stringResource(R.string.reauth_description),
                    modifier = Modifier
                        .wrapContentSize()
                        .padding(top = 50.dp),
                    color = AppTheme.colors.primary,
                    style = AppTheme.typography.titleLarge,
                )
                // The field shows `state.reAuthCode` and sends each edit as `OnReAuthCodeUpdated`.
                // A typed character appears only after the view model puts it into the state, so
                // the view model controls what the field holds.
                CoreTextField(
                    value = state.reAuthCode,
                    modifier = Modifier.fillMaxWidth(),
                    label = stringResource(R.string.reauth_code_label),
                    singleLine = true,
                    visualTransformation = if (isVisible) VisualTransformation.None else PasswordVisualTransformation(),
                    trailingIcon = if (isVisible) R.drawable.ic_visibility_off else R.drawable.ic_visibility,
                    keyboardOptions = KeyboardOptions.Default.copy(imeAction = ImeAction.Done),
                    keyboardActions = KeyboardActions(
                        onDone = {
                            onEvent(ReAuthEvent.Submitted)
                        },
                    ),
                    showTrailingIcon = true,
                    enabled = true,
                    onTrailingIconClick = {
                        isVisible = !isVisible
                    },
                    onValueChange = {
                        onEvent(ReAuthEvent.OnReAuthCodeUpdated(it))
                    },
                )

                // The confirm button is disabled while `state.codeNotBlank` is false, so a click
                // can only submit once some code has been entered.
                FilledButton(
                    text = stringResource(R.string.reauth_confirm),
                    modifier = Modifier.fillMaxWidth(),
                    maxLines = 1,
                    enabled = state.codeNotBlank,
                    onClick = {
                        onEvent(ReAuthEvent.Submitted)
                    },
                )
                // The help button is composed only while `state.isLoading` is true. Clicking it
                // sends `Started`.
                if (state.isLoading) {
                    SecondaryButton(
                        text = stringResource(R.string.reauth_help),
                        modifier = Modifier.fillMaxWidth(),
                        fillMaxWidth = true,
                        onClick = {
                            onEvent(ReAuthEvent.Started)
                        },
                    )
                }
            }
        }
    }
}

/**
 * Only `Expired` and `Network2` get a dialog, and any other `ReAuthError` renders nothing. In both
 * dialogs confirm and dismiss send the same `Dismissed` event.
 */
@Composable
private fun ReAuthorizationErrors(error: ReAuthError, onEvent: (ReAuthEvent) -> Unit) {
    val onDialogDismiss = { onEvent(ReAuthEvent.Dismissed) }
    when (error) {
        ReAuthError.Expired -> {
            ConfirmationDialog(
                title = stringResource(R.string.reauth_expired_title),
                description = stringResource(R.string.reauth_expired_description),
                confirmText = stringResource(R.string.reauth_expired_confirm),
                icon = R.drawable.ic_error,
                color = AppTheme.colorScheme.error,
                dismissable = true,
                onConfirm = onDialogDismiss,
                onDismiss = onDialogDismiss,
            )
        }

        ReAuthError.Network2 -> {
            ConfirmationDialog(
                title = stringResource(R.string.reauth_network_title),
                description = stringResource(R.string.reauth_network_description),
                confirmText = stringResource(R.string.reauth_network_confirm),
                icon = R.drawable.ic_error,
                color = AppTheme.colorScheme.error,
                dismissable = true,

                onConfirm = onDialogDismiss,
                onDismiss = onDialogDismiss,
            )
        }

        else -> Unit
    }
}

/**
 * Entry composable for the screen. `biometricPromptManager` supplies the `authenticate` call and
 * the `results` flow that drive the biometric half of the flow.
 */
@Composable
fun ReAuthorizationScreen(
    biometricPromptManager: BiometricAuthenticator,

) {
    withDI(getAppDi()) {
        // Resolved from DI as a function that takes a `Context` and a factory turning a string
        // into a `DeepLinkRequest`, so navigation needs the current context.
        val navigator: (Context, (String) -> DeepLinkRequest) -> Unit by rememberInstance()
        val viewModel: ReAuthenticationViewModel by rememberViewModel()
        val state = viewModel.state.collectAsStateWithLifecycle()
        val ctx = LocalContext.current
        // If the context is not an `Activity`, `activity` is null and `onFinish` does nothing.
        val activity = ctx as? Activity
        val onFinish: () -> Unit = {
            activity?.finish()
        }
        val onNavigate: ((String) -> DeepLinkRequest) -> Unit = { navigationCommand ->
            navigator(ctx, navigationCommand)
        }
        // Written as a lambda with receiver, so it can be called as `onEvent(event)` here and also
        // passed where the container expects `(ReAuthEvent) -> Unit`.
        val onEvent: ReAuthEvent.() -> Unit = {
            viewModel.handleEvent(this)
        }
        // `null` is the starting value, so the result effect below runs once on the first
        // composition and logs "undefined" before any prompt result arrives.
        val biometricResult by biometricPromptManager.results.collectAsState(initial = null)
        // Starts as true, so the biometric prompt is requested as soon as the screen first
        // composes.
        var showBiometricPrompt by remember { mutableStateOf(true) }
        // Back navigation is disabled while re-authentication is pending
        BackHandler {}
        // When `consume()` returns null, the event is skipped. `Close` does not close anything
        // here: it sets `showBiometricPrompt` to true, which relaunches the prompt effect below.
        LaunchedEffect(viewModel.singleEvent) {
            viewModel.singleEvent.collect { event ->
                val action = event?.consume()
                if (action != null) {
                    when (action) {
                        ReAuthAction.Confirm -> {
                            onFinish()
                        }

                        ReAuthAction.Back2 -> {
                            onNavigate(mainFactory)
                        }

                        ReAuthAction.Close -> {
                            showBiometricPrompt = true
                        }

                        else -> Unit
                    }
                }
            }
        }
        // `stringResource` can only be called during composition, not inside a `LaunchedEffect`
        // coroutine, so both strings are resolved here and captured by the effect.
        val biometricTitle = stringResource(R.string.reauth_biometric_title)
        val biometricSubtitle = stringResource(R.string.reauth_biometric_subtitle)
        // The flag is reset to false before prompting so that a later `Close` action can set it
        // true again and change this effect's key. For example, the flag goes true, then false,
        // then `Close` sets it true and a second prompt opens. Without the reset, the key would
        // stay true and the prompt would never reopen.
        LaunchedEffect(showBiometricPrompt) {
            if (showBiometricPrompt) {
                showBiometricPrompt = false
                biometricPromptManager.authenticate(biometricTitle, biometricSubtitle)
            }
        }
        // The effect reruns only when the collected result differs from the previous value. Two
        // equal results in a row, such as two `AuthSucceeded`, lead to a single `Completed` event.
        LaunchedEffect(biometricResult) {
            when (biometricResult) {
                is BiometricAuthenticator.AuthResult.AuthenticationError -> {
                    // A delegated `by` property cannot be smart-cast, so it is cast again here. A
                    // null error is logged as an empty string.
                    val details = (biometricResult as? BiometricAuthenticator.AuthResult.AuthenticationError)?.error ?: ""
                    Logger.d("BiometricResult: Authentication error. Error details: $details")
                }

                // A failed match is only logged and sends no event, so the view model is not told
                // about it.
                BiometricAuthenticator.AuthResult.AuthFailed -> {
                    Logger.d("BiometricResult: Authentication failed.")
                }

                // `NoneEnrolled`, `NoHardware` and `HardwareUnavailable` each send `Failed`, so
                // the view model receives the same event whichever biometric capability is
                // missing.
                BiometricAuthenticator.AuthResult.NoneEnrolled -> {
                    Logger.d("BiometricResult: Authentication not set.")

                    onEvent(ReAuthEvent.Failed)
                }

                BiometricAuthenticator.AuthResult.AuthSucceeded -> {
                    Logger.d("BiometricResult: Authentication success")

                    onEvent(ReAuthEvent.Completed)
                }

                BiometricAuthenticator.AuthResult.NoHardware -> {
                    Logger.d("BiometricResult: Feature unavailable.")

                    onEvent(ReAuthEvent.Failed)
                }

                BiometricAuthenticator.AuthResult.HardwareUnavailable -> {
                    Logger.d("BiometricResult: Hardware unavailable.")
                    onEvent(ReAuthEvent.Failed)
                }

                null -> {
                    Logger.d("BiometricResult: undefined")
                }
            }
        }
        // Reading `state.value` here makes this scope recompose the container whenever the view
        // model publishes a new state.
        ReAuthorizationContainer(
            state = state.value,
            onEvent = onEvent,
        )
    }
}
