package cydaza.ui

import android.app.Activity
import android.content.Context
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.signin.R
import app.testing.testTag
import androidx.compose.ui.res.stringResource
import auth.sso.SsoConfigurationEvent
import compose.lifecycle.LaunchedEffectWithLifecycle
import deeplink.DeepLinkRequest
import org.kodein.di.compose.rememberInstance
import org.kodein.di.compose.viewmodel.rememberViewModel
import sso.viewmodel.CydaZaViewModel
import ui.buttons.FilledButton
import ui.buttons.SecondaryButton

/**
 * The single sign-on button of the sign-in chooser, filled or outlined: it signs in with the backend's identity
 * provider (the user chooses one where there are several) in the phone's browser, and goes on as the view model
 * says; a sign-in that fails or is cancelled shows its error and stays on the chooser.
 */
@Composable
fun CydaZaButton(modifier: Modifier = Modifier, withFill: Boolean = false) {
    val viewModel: CydaZaViewModel by rememberViewModel()
    val context = LocalContext.current
    val navigator: (Context, (String) -> DeepLinkRequest) -> Unit by rememberInstance()
    // The provider's answer comes back through AppAuth's activity, as an activity result.
    val authorization = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        viewModel.onAuthorizationResult(it.data)
    }
    LaunchedEffectWithLifecycle {
        viewModel.singleEvent.collect { event ->
            when (val command = event?.consume()) {
                is CydaZaViewModel.Command.Authorize -> authorization.launch(command.intent)
                // Signed in, the chooser closes as the sign-in screen does.
                is CydaZaViewModel.Command.NavigateToNextStep -> {
                    navigator(context, command.navigationCommand)
                    (context as? Activity)?.finish()
                }
                null -> Unit
            }
        }
    }
    val state by viewModel.state.collectAsStateWithLifecycle()
    val text = stringResource(R.string.sign_in_sso)
    val onClick = { viewModel.handleEvent(SsoConfigurationEvent.LoadConfigurations) }
    if (withFill) {
        FilledButton(text = text, modifier = modifier.testTag("sign_in_sso"), maxLines = 2, enabled = !state.isLoading, onClick = onClick)
    } else {
        SecondaryButton(text = text, modifier = modifier.testTag("sign_in_sso"), maxLines = 2, enabled = !state.isLoading, onClick = onClick)
    }
    if (state.ssoMobileConfigurations.size > 1) {
        AlertDialog(
            onDismissRequest = { viewModel.handleEvent(SsoConfigurationEvent.ClearConfigurations) },
            title = { Text(stringResource(R.string.sign_in_sso_choose)) },
            text = {
                androidx.compose.foundation.layout.Column {
                    state.ssoMobileConfigurations.forEach { configuration ->
                        TextButton(onClick = { viewModel.onConfigurationSelected(configuration) }) { Text(configuration.name.name) }
                    }
                }
            },
            confirmButton = {},
        )
    }
    if (state.error != null) {
        AlertDialog(
            onDismissRequest = { viewModel.handleEvent(SsoConfigurationEvent.ClearConfigurations) },
            text = { Text(stringResource(R.string.sign_in_sso_error)) },
            confirmButton = { TextButton(onClick = { viewModel.handleEvent(SsoConfigurationEvent.RetryConfigurations) }) { Text(stringResource(R.string.sign_in_sso_retry)) } },
            dismissButton = { TextButton(onClick = { viewModel.handleEvent(SsoConfigurationEvent.ClearConfigurations) }) { Text(stringResource(R.string.sign_in_sso_close)) } },
        )
    }
}
