/*
 * Holds composable lambdas for the DraleBex screen: one connects DraleBexViewModel to the DraleBex
 * UI, and the other draws a circle icon. The screen lambda collects the view model's state and
 * sends UI events and back presses to handleEvent. It turns the view model's one-off results into
 * closing the screen, navigating, or resetting navigation.
 */
package app.signin.ui

import android.app.Activity
import android.content.Context
import androidx.activity.compose.BackHandler
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.navigation.command.NavigationCommand
import app.navigation.resetNavigation
import app.signin.R
import seat.signin.chooser.DraleBexResult
import app.signin.chooser.DraleBexUiEvent
import app.signin.navigation.signInCommand
import app.signin.navigation.signUpCommand
import dralebex.DraleBexViewModel
import app.ui.effect.CoroutineEffect
import org.kodein.di.compose.rememberInstance
import org.kodein.di.compose.rememberViewModel

internal object DraleBexSingletons {

    /**
     * Back presses are sent to the view model instead of the default back handling. Closing
     * finishes the Activity only if the local context is one; otherwise nothing happens.
     */
    val lambda1: @Composable () -> Unit = {
        val navigator: (Context, (String) -> NavigationCommand) -> Unit by rememberInstance()
        val vm: DraleBexViewModel by rememberViewModel()
        val ui = vm.state.collectAsStateWithLifecycle().value
        val context = LocalContext.current
        val activity = context as? Activity
        val onClose: () -> Unit = { activity?.finish() }
        val onNavigate: ((String) -> NavigationCommand) -> Unit = { navigationCommand ->
            navigator(context, navigationCommand)
        }
        val onEvent: (DraleBexUiEvent) -> Unit = vm::handleEvent
        BackHandler { onEvent(DraleBexUiEvent.BackPressed) }
        // One-off results from the view model close the screen or navigate
        CoroutineEffect {
            // Null events are skipped, and so are events whose consume() returns null.
            vm.results.collect { event ->
                event?.consume()?.let { result ->
                    when (result) {
                        DraleBexResult.Close -> onClose()
                        // Navigation goes through the injected navigator, using the current
                        // context and a command factory.
                        DraleBexResult.SignIn -> onNavigate(signInCommand())
                        DraleBexResult.SignUp -> onNavigate(signUpCommand())
                        DraleBexResult.ResetNavigation -> resetNavigation()
                    }
                }
            }
        }
        DraleBex(
            ui = ui,
            event = onEvent
        )
    }

    /**
     * A null contentDescription marks the icon as decorative, so accessibility services ignore it.
     */
    val lambda2: @Composable () -> Unit = {
        Icon(
            painterResource(R.drawable.ic_circle),
            contentDescription = null
        )
    }

}  // object DraleBexSingletons
