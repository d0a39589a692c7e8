/*
 * Holds composable lambdas for the subscriptions screen. The first one connects the view model to
 * the screen. It sends back presses and ON_CREATE to the view model as events. It turns the view
 * model's one-off effects into either finishing the activity or opening the basket through an
 * injected navigator. The second one draws the description text and a gap for use inside a lazy
 * list.
 */
package galnotec.subscriptions.composable

import android.app.Activity
import android.content.Context
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import deeplink.DeepLinkRequest
import app.deeplink.basketPack
import org.kodein.di.compose.rememberInstance
import org.kodein.di.compose.rememberViewModel
import subscriptions.state.SubscriptionBasketAction
import subscriptions.state.SubscriptionSelection
import subscriptions.R
import app.theme.DesignSystemTheme
import subscriptions.ui.viewmodel.SubscriptionsViewModel

internal object SubscriptionsScreenSingletons {
  /**
   * The navigator and the view model come from the Kodein container. The activity is null when the
   * local context is not an Activity, and then finishing does nothing.
   */
  var lambda1: @Composable () -> Unit = {
    val navigator by rememberInstance<(Context, (String) -> DeepLinkRequest) -> Unit>()
    val viewModel by rememberViewModel<SubscriptionsViewModel>()
    val context: Context = LocalContext.current
    val activity: Activity? = LocalContext.current as? Activity
    val finishActivity: () -> Unit = { activity?.finish() }
    val onEvent: (SubscriptionSelection) -> Unit = { event -> viewModel.handleEvent(event)
    }
    val launchBasket: ((String) -> DeepLinkRequest) -> Unit = {
          navigationCommand -> navigator.invoke(context, navigationCommand)
    }
    BackHandler {
      // Back presses are not handled here. They are passed to the view model as an OnBack event.
      viewModel.handleEvent(SubscriptionSelection.OnBack)
    }

    LifecycleEventEffect(Lifecycle.Event.ON_CREATE)
    {
      // Sends a refresh request each time the lifecycle reaches ON_CREATE.
      onEvent.invoke(SubscriptionSelection.OnRefresh)
    }
    // Reacts to one-off effects emitted by the view model
    LaunchedEffect(viewModel.effects)
    {
      // This effect is keyed on the effects flow itself. Collection restarts only if the view
      // model returns a different flow instance.
      viewModel.effects.collect {
        // Continue is matched by equality. AddToBasket is matched by type, because it carries the
        // subscription id that basketPack needs. Any other action is ignored.
        if (it == SubscriptionBasketAction.Continue) {
          finishActivity.invoke()
        } else if (it is SubscriptionBasketAction.AddToBasket) {
          launchBasket.invoke(basketPack(it.subscriptionId))
        }
      }
    }
    SubscriptionsScreen(viewModel.state.collectAsStateWithLifecycle().value, onEvent)
  }

  /**
   * The LazyItemScope receiver lets this lambda be used as a list item. The spacer leaves 16dp
   * below the text.
   */
  var lambda2: @Composable LazyItemScope.() -> Unit = {
    Text(
        text = stringResource(R.string.subscriptions_description),
        modifier = Modifier.fillMaxWidth(),
        color = DesignSystemTheme.colorScheme.textSecondary,
        textAlign = TextAlign.Start,
        style = DesignSystemTheme.typography.body
    )
    Spacer(modifier = Modifier.height(16.dp))
  }
}
