/*
 * Builds the register-documents screen. It takes the view model and a navigator from Kodein, and
 * turns back presses and creation into view-model events. It collects the view model's one-off
 * commands to navigate or finish the activity, then renders the container with the current state.
 */
package app.documents.ui

import android.app.Activity
import android.content.Context
import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import deeplink.DeepLinkRequest
import app.deeplink.mainFactory
import app.documents2.NavigationEvent
import app.documents2.DocumentTypeEvent as RegisterDocumentsUiEvent
import compose.lifecycle.LaunchedEffectWithLifecycle
import documents.viewmodel.RegisterDocumentsViewModel
import org.kodein.di.compose.rememberInstance
import org.kodein.di.compose.rememberViewModel

internal object RegisterDocumentsSingletons {
    val `lambda-1`: @Composable () -> Unit = {
        val viewModel by rememberViewModel<RegisterDocumentsViewModel>()
        val context = LocalContext.current
        val navigator: (Context, (String) -> DeepLinkRequest) -> Unit by rememberInstance()
        val commandHandler: ((String) -> DeepLinkRequest) -> Unit = { navigationCommand ->
            navigator(context, navigationCommand)
        }
        val activity = context as? Activity
        val onFinish: () -> Unit = {
            activity?.finish()
        }
        val onEvent = viewModel::handleEvent

        BackHandler {
            // BackHandler intercepts the back press, so DocumentTypeStarted is sent instead of the
            // default back behaviour.
            onEvent(RegisterDocumentsUiEvent.DocumentTypeStarted)
        }

        LifecycleEventEffect(Lifecycle.Event.ON_CREATE) {
            // Runs on each ON_CREATE lifecycle event, sending DocumentTypeRetried to the view
            // model.
            viewModel.handleEvent(RegisterDocumentsUiEvent.DocumentTypeRetried)
        }

        // Handles one-off navigation commands emitted by the view model.
        LaunchedEffectWithLifecycle {
            viewModel.commands.collect { event ->
                val command = event?.consume()
                if (command == NavigationEvent.Dismissed) {
                    // Dismissal navigates through mainFactory but leaves this activity running.
                    commandHandler(mainFactory)
                } else if (command is NavigationEvent.NavigateToToNextRegistrationStep) {
                    commandHandler(command.navigationCommand)
                    // Finishing after navigating removes this activity, so going back does not
                    // return to it.
                    onFinish()
                }
            }
        }

        RegisterDocumentsContainer(viewModel.state.collectAsStateWithLifecycle().value, onEvent)
    }
}
