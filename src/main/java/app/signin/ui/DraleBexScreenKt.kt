/*
 * Shows a sign-in chooser whose buttons depend on the sign-in type in the view model's state.
 * DraleBexScreen builds the dependency scope and gets the view model and a navigator function. It
 * sends every user result (button taps, the close icon, back presses) to vm.handleEvent. It
 * collects the view model's one-shot actions and turns them into finishing the activity, deep-link
 * navigation or clearing the pending navigation command. SignInScreen and its helpers only draw
 * from the state and report taps through onResult.
 */
package app.signin.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import android.app.Activity
import android.content.Context
import androidx.activity.compose.BackHandler
import androidx.compose.ui.platform.LocalContext
import app.deeplink.signIn
import app.deeplink.signUp
import app.di34.draleBexModule
import app.navigation.di.CoreNavigationModule.navigationModule
import app.theme.AppTheme
import compose.lifecycle.LaunchedEffectWithLifecycle
import deeplink.DeepLinkRequest
import dralebex.DraleBexViewModel
import navigation.clearPendingCommand
import org.kodein.di.compose.rememberInstance
import org.kodein.di.compose.viewmodel.rememberViewModel
import seat.signin.chooser.DraleBexAction
import app.config2.SignInType
import app.di.ModuleScope
import app.signin.R
import seat.signin.chooser.DraleBexResult
import seat.signin.chooser.DraleBexUiState
import app.testing.testTag
import cydaza.ui.CydaZaButton
import ui.buttons.FilledButton as PrimaryButton
import ui.buttons.SecondaryButton
import ui.buttons.BorderlessButton as TextLinkButton
import app.theme.GiravoltaTheme

@Composable
fun DraleBexScreen() {
    // The view model is resolved inside this block so that rememberViewModel can see the
    // definitions supplied by draleBexModule.
    ModuleScope(listOf(draleBexModule, navigationModule)) {
        // The view model is created through the Kodein scope opened above, so it exists only while
        // this composable is in that scope.
        val vm: DraleBexViewModel by rememberViewModel()
        val context = LocalContext.current
        // The navigator takes the context and a builder from String to DeepLinkRequest; signIn and
        // signUp are passed as that builder below.
        val navigator: (Context, (String) -> DeepLinkRequest) -> Unit by rememberInstance()
        // Back presses go to the view model like the close button; its actions close the screen,
        // drop the pending link or open sign-in or sign-up.
        BackHandler { vm.handleEvent(DraleBexResult.Skipped) }
        // Actions are collected in an effect rather than during composition, so each emitted
        // action is handled once and not again on every recomposition.
        LaunchedEffectWithLifecycle {
            // A null event, or a null result from consume(), falls to the null branch and does
            // nothing.
            vm.singleEvent.collect { event ->
                when (event?.consume()) {
                    // If the context is not an Activity, the safe cast yields null and the close
                    // action is silently skipped.
                    DraleBexAction.Close -> (context as? Activity)?.finish()
                    DraleBexAction.SignIn -> navigator(context, signIn)
                    DraleBexAction.SignUp -> navigator(context, signUp)
                    DraleBexAction.ResetNavigation -> clearPendingCommand()
                    null -> Unit
                }
            }
        }
        // Each new state from the view model recomposes SignInScreen, which may switch which set
        // of options is shown.
        val uiState by vm.uiState.collectAsStateWithLifecycle()
        // Passing vm::handleEvent means all child composables report through the same handler that
        // the back press uses.
        SignInScreen(uiState, vm::handleEvent)
    }
}

/**
 * Shows the SSO button plus a text link that reports SignIn, used for the SIGN_IN_AND_SSO type.
 */
@Composable
private fun SignInWithSso(
    modifier: Modifier = Modifier,
    onResult: (DraleBexResult) -> Unit,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(48.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // This button gets no onResult, so its outcome never reaches this screen as a
        // DraleBexResult.
        CydaZaButton(modifier = Modifier.fillMaxWidth())
        // Text is allowed two lines so a long translation wraps instead of being cut off.
        TextLinkButton(
            text = stringResource(R.string.sign_in_alternative),
            modifier = Modifier.wrapContentSize(),
            color = MaterialTheme.colorScheme.primary,
            maxLines = 2,
            enabled = true,
            onClick = { onResult(DraleBexResult.SignIn) },
        )
    }
}

/**
 * Shows SignIn and SignUp buttons; their test tags let UI tests find them by "sign_in" and
 * "sign_up".
 */
@Composable
private fun DefaultSignChooserOptions(
    modifier: Modifier = Modifier,
    onResult: (DraleBexResult) -> Unit
) {
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(24.dp)
    ) {
        PrimaryButton(
            text = stringResource(R.string.sign_in),
            modifier = Modifier.fillMaxWidth().testTag("sign_in"),
            maxLines = 2,
            enabled = true,
            onClick = { onResult(DraleBexResult.SignIn) },
        )
        SecondaryButton(
            text = stringResource(R.string.sign_up),
            modifier = Modifier.fillMaxWidth().testTag("sign_up"),
            maxLines = 2,
            enabled = true,
            onClick = { onResult(DraleBexResult.SignUp) },
        )
    }
}

/**
 * Same two buttons as the default set, plus a filled SSO button. That SSO button, like the others
 * in this file, gets no onResult callback.
 */
@Composable
private fun AllSignChooserOptions(
    modifier: Modifier = Modifier,
    onResult: (DraleBexResult) -> Unit
) {
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(24.dp)
    ) {
        PrimaryButton(
            text = stringResource(R.string.sign_in),
            modifier = Modifier.fillMaxWidth().testTag("sign_in"),
            maxLines = 2,
            enabled = true,
            onClick = { onResult(DraleBexResult.SignIn) },
        )
        SecondaryButton(
            text = stringResource(R.string.sign_up),
            modifier = Modifier.fillMaxWidth().testTag("sign_up"),
            maxLines = 2,
            enabled = true,
            onClick = { onResult(DraleBexResult.SignUp) },
        )
        CydaZaButton(
            modifier = Modifier.fillMaxWidth(),
            withFill = true
        )
    }
}

/**
 * Stateless: it reads only the given state and reports taps through onResult, so it can be shown
 * with any DraleBexUiState.
 */
@Composable
private fun SignInScreen(state: DraleBexUiState, onResult: (DraleBexResult) -> Unit) {
    GiravoltaTheme {
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.Center
        ) {
            // The close icon reports Skipped, the same result the back handler sends, so both
            // paths behave alike in the view model.
            IconButton(
                onClick = { onResult(DraleBexResult.Skipped) },
                modifier = Modifier.wrapContentSize().align(Alignment.TopEnd).padding(start = 8.dp, top = 8.dp),
            ) {
                Icon(imageVector = Icons.Filled.Close, contentDescription = null)
            }
            Column(
                modifier = Modifier.wrapContentSize().padding(horizontal = 48.dp, vertical = 24.dp),
                verticalArrangement = Arrangement.spacedBy(72.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Logo
                Image(
                    painter = painterResource(R.drawable.logo),
                    contentDescription = null,
                    modifier = Modifier
                        .size(253.dp, 146.dp),
                    contentScale = ContentScale.Fit
                )

                // With projectName "Notes", the subtitle_with_name format receives "Notes" as its
                // argument. With an empty name, the plain subtitle string is used.
                val subTitle = if (state.projectName.isNotEmpty()) {
                    stringResource(R.string.subtitle_with_name, state.projectName)
                } else {
                    stringResource(R.string.subtitle)
                }
                Text(
                    text = subTitle,
                    modifier = Modifier.wrapContentSize(),
                    color = AppTheme.colors.textSecondary,
                    textAlign = TextAlign.Center,
                    style = AppTheme.typography.title
                )
                // For SSO only the SSO button is shown, so the close icon and back press are then
                // the only ways this screen sends a DraleBexResult.
                when (state.signInAndSignUpType) {
                    SignInType.SIGN_IN_AND_SSO -> SignInWithSso(Modifier.fillMaxWidth(), onResult)
                    SignInType.SSO -> CydaZaButton(modifier = Modifier.fillMaxWidth())
                    SignInType.ALL -> AllSignChooserOptions(Modifier.wrapContentSize(), onResult)
                    // A missing or other sign-in type falls back to the default options
                    else -> DefaultSignChooserOptions(Modifier.wrapContentSize(), onResult)
                }
            }
        }
    }
}
