/*
 * Shows the password recovery screen, where the user enters an email and continues, and connects
 * it to a view model resolved from a Kodein container. RecoverYourPasswordScreen does the wiring.
 * It hands the passed email to the view model, sends back presses and one-shot navigation effects
 * to finishing the activity or opening the next step, and feeds each collected state into
 * recoverPasswordContainer. The container draws a Scaffold with the Continue button, the form and
 * any dialog. All user input goes back as EmailInputEvent values through the single onEvent
 * callback.
 */
package recoverpassword.ui

import android.app.Activity
import android.content.Context
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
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
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import org.kodein.di.compose.rememberInstance
import org.kodein.di.compose.rememberViewModel
import org.kodein.di.compose.withDI
import compose.lifecycle.LaunchedEffectWithLifecycle
import deeplink.DeepLinkRequest
import ui.buttons.FilledButton
import app.ui.dialogs.ConfirmationDialog
import app.theme.AppTheme
import ui.compose.textfields.CoreTextField
import app.theme.DesignSystemTheme
import dialog2.UnknownErrorDialog as ErrorDialog
import app.deeplink.PasswordResetRoutes
import recoverpassword.R
import app.di14.appDi as recoverPasswordDi
import password.reset.EmailInputEvent
import password.reset.NavigationEffect
import password.reset.PasswordResetAction
import password.reset.RecoverYourPasswordUiState as RecoverPasswordUiState
import app.recoverpassword.newpassword.RecoverPasswordViewModel

@Composable
fun RecoverYourPasswordScreen(
    email: String,
) {
    // Everything inside resolves its dependencies from recoverPasswordDi, so the view model and
    // navigator below must be bound in that container.
    withDI(recoverPasswordDi) {
        val viewModel: RecoverPasswordViewModel by rememberViewModel()
        val onEvent: (EmailInputEvent) -> Unit = viewModel::handleEvent
        val context = LocalContext.current
        // The safe cast yields null when the composition's context is not an Activity, in which
        // case onBack does nothing.
        val activity = context as? Activity
        val onBack: () -> Unit = { activity?.finish() }
        // The navigator is injected as a plain function type. navigate binds it to the current
        // context so callers only supply the route builder.
        val navigator: (Context, (String) -> DeepLinkRequest) -> Unit by rememberInstance()
        val navigate: ((String) -> DeepLinkRequest) -> Unit = { navigationCommand ->
            navigator(context, navigationCommand)
        }
        // Intercepts the system back press and finishes the activity instead of using the default
        // back dispatch.
        BackHandler { onBack() }
        // A newly added lifecycle observer is replayed the events up to the current state, so this
        // also fires on first composition and gives the view model its starting email.
        LifecycleEventEffect(Lifecycle.Event.ON_CREATE) {
            viewModel.handleEvent(EmailInputEvent.OnInitialized(email))
        }
        LaunchedEffectWithLifecycle {
            // Each navigation effect is handled only once
            viewModel.singleEvent.collect { event ->
                event?.consume()?.let { effect ->
                    when (effect) {
                        // NoNavigation closes the screen by finishing the activity.
                        // NavigateToNextStep builds the reset route from the email carried by the
                        // effect. Any other effect is ignored.
                        NavigationEffect.NoNavigation ->
                            onBack()
                        is NavigationEffect.NavigateToNextStep ->
                            navigate(PasswordResetRoutes.route(effect.email))
                        else -> Unit
                    }
                }
            }
        }
        // Collection runs only while the lifecycle is at least STARTED. Reading .value makes each
        // new state recompose the container.
        recoverPasswordContainer(viewModel.state.collectAsStateWithLifecycle().value, onEvent)
    }
}

/**
 * Opts in because the top app bar scroll state and behavior used here are experimental Material3
 * APIs.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun recoverPasswordContainer(
    state: RecoverPasswordUiState,
    onEvent: (EmailInputEvent) -> Unit,
) {
    // Wraps the Scaffold so the AppTheme colors and typography read further down resolve inside
    // this theme.
    AppTheme {
        // The behavior's nested-scroll connection is attached to the Scaffold's modifier so
        // scrolling in the content reaches it.
        val scrollBehavior = TopAppBarDefaults.enterAlwaysScrollBehavior(rememberTopAppBarState())
        // The Continue button is enabled only while state.isEmailValid is true. Its click sends
        // ContinueClicked.
        Scaffold(
            modifier = Modifier
                .fillMaxSize()
                .nestedScroll(scrollBehavior.nestedScrollConnection),
            bottomBar = {
                FilledButton(
                    text = stringResource(R.string.continue_button),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp, vertical = 24.dp),
                    maxLines = 1,
                    enabled = state.isEmailValid,
                    onClick = { onEvent(EmailInputEvent.OnContinueClicked) },
                )
            },
            content = { padding ->
                recoverPasswordError(state.error, onEvent)
                recoverPasswordContent(
                    state,
                    Modifier
                        .fillMaxWidth()
                        .padding(padding)
                        .padding(start = 8.dp, end = 8.dp),
                    onEvent,
                )
            },
        )
    }
}

/**
 * Lays out the close icon, three texts and the email field in one column. It reads everything from
 * state and writes nothing locally.
 */
@Composable
private fun recoverPasswordContent(
    state: RecoverPasswordUiState,
    modifier: Modifier = Modifier,
    onEvent: (EmailInputEvent) -> Unit,
) {
    // The state is recreated whenever state.email changes. Since it is never written here, the
    // field always shows the view model's value. A typed character appears only after
    // OnEmailChanged updates state.email, e.g. "a" then "ab".
    val email by remember(state.email) { mutableStateOf(state.email) }
    // The same 10.dp inset is used as horizontal padding for every text and for the field.
    val textFieldBottomPadding = 10.dp
    // With Alignment.End, children that only wrap their width, such as the icon button and the
    // title, sit at the end edge, while fillMaxWidth children span the row.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(24.dp),
        horizontalAlignment = Alignment.End,
    ) {
        // A click sends OnResendEmailClicked to the view model.
        IconButton(
            onClick = { onEvent(EmailInputEvent.OnResendEmailClicked) },
            modifier = Modifier.wrapContentWidth(),
        ) {
            // A null contentDescription marks the icon as decorative for accessibility services.
            Icon(imageVector = Icons.Default.Close, contentDescription = null)
        }
        Text(
            text = stringResource(R.string.title),
            modifier = Modifier
                .wrapContentWidth()
                .padding(horizontal = textFieldBottomPadding),
            color = AppTheme.colorScheme.onSurface,
            textAlign = TextAlign.Start,
            style = AppTheme.typography.titleLarge,
        )
        Text(
            text = stringResource(R.string.subtitle),
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = textFieldBottomPadding),
            color = AppTheme.colors.textPrimary,
            textAlign = TextAlign.Start,
            style = AppTheme.typography.bodyMedium,
        )
        Text(
            text = stringResource(R.string.description),
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = textFieldBottomPadding),
            color = AppTheme.colors.textSecondary,
            textAlign = TextAlign.Start,
            style = AppTheme.typography.caption,
        )
        // Both the trailing icon click and every keystroke go through OnEmailChanged, so the view
        // model alone decides the field's value and the isEmailValid flag.
        CoreTextField(
            value = email,
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = textFieldBottomPadding, top = 16.dp, end = textFieldBottomPadding),
            label = stringResource(R.string.email),
            singleLine = true,
            leadingIcon = R.drawable.ic_email,
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Email),
            onTrailingIconClick = { onEvent(EmailInputEvent.OnEmailChanged("")) },
            onValueChange = { onEvent(EmailInputEvent.OnEmailChanged(it)) },
        )
    }
}

/**
 * Chooses at most one dialog from the current error. Nothing is drawn for null, and every dialog
 * reports closing through the same OnDismissed event.
 */
@Composable
private fun recoverPasswordError(
    error: PasswordResetAction?,
    onEvent: (EmailInputEvent) -> Unit,
) {
    // One lambda serves as both confirm and dismiss callback for every dialog, so either action
    // sends OnDismissed.
    val onDismiss = { onEvent(EmailInputEvent.OnDismissed) }
    val message =
        when (error) {
            // Done, Back and Retry each show a ConfirmationDialog that differs only in its title
            // and text resources. All three pass dismissable as false.
            PasswordResetAction.Done ->
                ConfirmationDialog(
                    title = stringResource(R.string.done_title),
                    description = stringResource(R.string.done_text),
                    confirmText = stringResource(R.string.ok),
                    icon = R.drawable.ic_error,
                    color = DesignSystemTheme.colorSemanticScheme.error,
                    dismissable = false,
                    onConfirm = onDismiss,
                    onDismiss = onDismiss,
                )
            PasswordResetAction.Back ->
                ConfirmationDialog(
                    title = stringResource(R.string.back_title),
                    description = stringResource(R.string.back_text),
                    confirmText = stringResource(R.string.ok),
                    icon = R.drawable.ic_error,
                    color = DesignSystemTheme.colorSemanticScheme.error,
                    dismissable = false,
                    onConfirm = onDismiss,
                    onDismiss = onDismiss,
                )
            PasswordResetAction.Retry ->
                ConfirmationDialog(
                    title = stringResource(R.string.retry_title),
                    description = stringResource(R.string.retry_text),
                    confirmText = stringResource(R.string.ok),
                    icon = R.drawable.ic_error,
                    color = DesignSystemTheme.colorSemanticScheme.error,
                    dismissable = false,
                    onConfirm = onDismiss,
                    onDismiss = onDismiss,
                )
            // Close shows the shared error dialog, with onDismiss given to both of its callback
            // arguments.
            PasswordResetAction.Close ->
                ErrorDialog(false, onDismiss, onDismiss)
            // With no error, no dialog is composed.
            null -> Unit
        }
    message
}
