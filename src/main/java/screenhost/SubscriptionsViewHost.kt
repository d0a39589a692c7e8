/*
 * Turns the view model into a composable. Input arrives as SubscriptionSelection events, output
 * leaves as state for content, and one-off SubscriptionBasketAction effects are acted on here.
 */
package screenhost

import android.app.Activity
import android.content.Context
import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.deeplink.basketSubscription
import app.di.ModuleScope
import app.navigation.di.CoreNavigationModule.navigationModule
import deeplink.DeepLinkRequest
import org.kodein.di.compose.rememberInstance
import subscriptions.state.SubscriptionBasketAction
import subscriptions.state.SubscriptionListState
import subscriptions.state.SubscriptionSelection
import subscriptions.ui.viewmodel.SubscriptionsViewModel

/**
 * Hosts the subscriptions list: loads it when the screen is created, hands the view model's state and event
 * handler to [content], and follows its effects (Continue closes the screen, a chosen subscription opens the basket).
 */
internal object SubscriptionsViewHost {

    @Composable
    fun Host(
        viewModel: SubscriptionsViewModel,
        content: @Composable (SubscriptionListState, (SubscriptionSelection) -> Unit) -> Unit,
    ) = ModuleScope(navigationModule) {
        // Called with the current context and the request builder that basketSubscription returns
        // for the chosen subscription id.
        val navigator by rememberInstance<(Context, (String) -> DeepLinkRequest) -> Unit>()
        val context = LocalContext.current
        BackHandler { viewModel.handleEvent(SubscriptionSelection.OnClose) }
        // ON_CREATE fires once per creation of the lifecycle owner. The list is loaded again if
        // that owner is recreated, but not on each recomposition.
        LifecycleEventEffect(Lifecycle.Event.ON_CREATE) { viewModel.handleEvent(SubscriptionSelection.OnRefresh) }
        // Keyed on the flow object. Collection starts once, restarts only if the view model
        // exposes a different flow, and is cancelled when Host leaves the composition.
        LaunchedEffect(viewModel.effects) {
            viewModel.effects.collect { action ->
                when (action) {
                    // If the context is not an Activity, Continue does nothing.
                    SubscriptionBasketAction.Continue -> (context as? Activity)?.finish()
                    is SubscriptionBasketAction.AddSubscriptionToBasket -> navigator(context, basketSubscription(action.subscriptionId))
                }
            }
        }
        // State is collected only while the lifecycle is at least STARTED, and each new value
        // recomposes content.
        content(viewModel.state.collectAsStateWithLifecycle().value, viewModel::handleEvent)
    }
}
