/*
 * Provides the composable content for the checkout subscriptions screen, getting its navigator and
 * view model from Kodein. UI events go to the view model, its one-shot actions become deep-link
 * navigation, and its state is collected with the lifecycle and passed to the content.
 */
package app.checkout.composable

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.checkout2.SubscriptionAction
import app.checkout2.SubscriptionEvent
import app.deeplink.subscriptionDetailFactory
import app.deeplink.subscriptionsQuery
import checkout.viewmodel.CheckoutSubscriptionsViewModel
import deeplink.DeepLinkRequest
import org.kodein.di.compose.rememberInstance
import org.kodein.di.compose.rememberViewModel

internal object ComposableSingletons2 {

    val contentLambda: @Composable () -> Unit = {
        val navigator by rememberInstance<(Context, (String) -> DeepLinkRequest) -> Unit>()
        val viewModel by rememberViewModel<CheckoutSubscriptionsViewModel>()

        val context = LocalContext.current
        val eventListener = fun(event: SubscriptionEvent) {
            viewModel.handleEvent(event)
        }

        val navigate = { navigationCommand: (String) -> DeepLinkRequest ->
            navigator(context, navigationCommand)
        }

        LifecycleEventEffect(Lifecycle.Event.ON_RESUME) {
            // Fires on every resume, including the first, so Dismiss is sent whenever the screen
            // returns to the foreground.
            eventListener(SubscriptionEvent.Dismiss)
        }

        LaunchedEffect(viewModel.events) {
            viewModel.events.collect {
                when (it) {
                    SubscriptionAction.Close -> navigate(subscriptionsQuery)
                    is SubscriptionAction.OpenSubscriptionDetails -> {
                        // The detail deep link is built from the action's subscription id.
                        navigate(subscriptionDetailFactory(it.subscriptionId))
                    }
                }
            }
        }

        CheckoutSubscriptionsContent(viewModel.state.collectAsStateWithLifecycle().value, eventListener)
    }

}
