/*
 * Builds the Compose content for the registration-completed screen, wiring a
 * RegistrationCompleteViewModel and an injected navigator to RegistrationCompletedContainer. The
 * UI state flow is collected with lifecycle awareness and passed down with a handler that forwards
 * CompletionBanner events to the view model. A separate effect flow is read to decide when to
 * navigate, and the navigator receives the composition's local context.
 */
package app.registration3

import android.content.Context
import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.deeplink.mainFactory
import app.registration2.CompletionBanner
import app.registration2.CompletionState
import app.ui.util.doNothing
import compose.lifecycle.LaunchedEffectWithLifecycle
import deeplink.DeepLinkRequest
import org.kodein.di.compose.rememberInstance
import org.kodein.di.compose.rememberViewModel
import registrationcomplete.RegistrationCompleteViewModel

object RegistrationCompletedComposables {

    /**
     * Both handlers close over the localContext and viewModel taken in this composition, so the
     * container and the effect collector reach the same view model instance.
     */
    val content: @Composable () -> Unit = {
        val localContext = LocalContext.current

        val navigator: (Context, (String) -> DeepLinkRequest) -> Unit by rememberInstance()

        val viewModel by rememberViewModel<RegistrationCompleteViewModel>()

        val handleNavigationEffect: ((String) -> DeepLinkRequest) -> Unit = { navigationCommand ->
            navigator(localContext, navigationCommand)
        }

        val handleUiEvent: (CompletionBanner) -> Unit = { event ->
            viewModel.handleEvent(event)
        }

        val uiState by viewModel.uiStateFlow
            .collectAsStateWithLifecycle()

        // Back presses are swallowed on this screen.
        BackHandler {
            doNothing()
        }

        LifecycleEventEffect(Lifecycle.Event.ON_CREATE) {
            // On ON_CREATE, the same handler given to the container sends the Hidden banner event
            // to the view model.
            handleUiEvent(CompletionBanner.Hidden)
        }

        LaunchedEffectWithLifecycle {
            viewModel.effectStateFlow.collect { uiEffectState ->
                val uiEffect = uiEffectState?.consume()

                when (uiEffect) {
                    is CompletionState.Default -> {
                        // Only a Default completion state navigates. It hands
                        // mainFactory and the current context to the injected navigator.
                        handleNavigationEffect(mainFactory)
                    }

                    else -> Unit
                }
            }
        }

        RegistrationCompletedContainer(uiState, handleUiEvent)
    }
}
