/*
 * Builds the contact support screen by connecting an injected view model and navigator to Compose
 * and Android side effects. When the lifecycle emits ON_CREATE the screen sends a Load intent. The
 * view model's state is rendered by ContactSupportContainer, and user intents from it go back to
 * handleEvent. One-shot events are collected, consumed and turned into finishing the activity,
 * navigating or composing an email. Both composables are private, so they are reachable only
 * through the two lambda properties at the end.
 */
package contactsupport2

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import org.kodein.di.compose.rememberInstance
import org.kodein.di.compose.rememberViewModel
import support.contact.ContactSupportEvent
import support.contact.ContactSupportIntent
import deeplink.DeepLinkRequest
import app.contactsupport.ContactSupportViewModel
import app.deeplink.phoneCallLink as phoneCallRoute
import app.deeplink.WebviewRoutes.route as webviewRoute
import app.ui.util.sendEmail
import app.theme.DesignSystemTheme
import app.contactsupport.R

object ContactSupportSingletons {
    private object ContactSupportScreenContent {
        @Composable
        fun ContactSupportScreen(
        ) {
            // The navigator is injected and takes the context plus a route-building function, so
            // each destination below is handed over as that function rather than as a finished
            // request.
            val navigator: (Context, (String) -> DeepLinkRequest) -> Unit by rememberInstance()
            val viewModel: ContactSupportViewModel by rememberViewModel()

            val context = LocalContext.current
            // The cast yields null when the context is not an Activity, and then dismissing does
            // nothing because of the ?. call in handleOnDismiss.
            val activity = context as? Activity
            val onEvent = { event: ContactSupportIntent ->
                viewModel.handleEvent(event)
            }
            val navCommandHandler = { navigationCommand: (String) -> DeepLinkRequest ->
                navigator(context, navigationCommand)
            }

            val handleOnDismiss: () -> Unit = {
                activity?.finish()
            }
            val handleOpenWebContent = { url: String ->
                val newIntent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                context.startActivity(newIntent)
            }

            // A back press takes the same path as the Dismiss event and finishes the hosting
            // activity.
            BackHandler {
                handleOnDismiss()
            }
            LifecycleEventEffect(Lifecycle.Event.ON_CREATE)
            {
                // The Load intent is sent only when the lifecycle emits ON_CREATE, and the state
                // shown below depends on what that load produces.
                onEvent(ContactSupportIntent.Load)
            }
            // One-shot events from the view model are consumed once and mapped to side effects
            LaunchedEffect(viewModel.singleEvent) {
                // Keying LaunchedEffect on the flow restarts collection only when a different flow
                // instance is supplied, not on every recomposition.
                viewModel.singleEvent.collect { event ->
                    when (val content = event?.consume()) {
                        // When consume() returns null, this branch ignores the event and no side
                        // effect runs.
                        null -> Unit

                        ContactSupportEvent.Dismiss -> {
                            handleOnDismiss()
                        }

                        is ContactSupportEvent.OpenDialer -> {
                            val destination = phoneCallRoute(content.phoneNumber)
                            navCommandHandler(destination)
                        }

                        is ContactSupportEvent.SendEmail -> {
                            // The single address is wrapped in a one-element recipient array for
                            // sendEmail.
                            context.sendEmail(arrayOf(content.address))
                        }

                        is ContactSupportEvent.OpenWebview -> {
                            val destination = webviewRoute(content.url)
                            navCommandHandler(destination)
                        }

                        is ContactSupportEvent.OpenWebpage -> {
                            val destination = webviewRoute(content.url)
                            navCommandHandler(destination)
                        }

                        is ContactSupportEvent.ShowError -> {
                            handleOpenWebContent(content.message)
                        }
                    }
                }
            }

            // Collection pauses while the lifecycle is below STARTED, so the value read here is
            // the latest state delivered while the screen was active.
            val state = viewModel.state.collectAsStateWithLifecycle().value
            ContactSupportContainer(
                contact = state,
                onIntent = onEvent,
            )
        }
    }

    private object LabelTextComposable {
        @Composable
        fun LabelText() {
            Text(
                text = stringResource(R.string.contact_support_label),
                modifier = Modifier.padding(16.dp),
                color = DesignSystemTheme.colorScheme.onSurface,
                style = DesignSystemTheme.typography.bodySmallStyle,
            )
        }
    }

    /**
     * These lambda properties are the only outside access to the private composables.
     */
    val contactSupportScreenPreview: @Composable () -> Unit = {
        ContactSupportScreenContent.ContactSupportScreen()
    }
    val labelTextPreview: @Composable () -> Unit = {
        LabelTextComposable.LabelText()
    }
}
