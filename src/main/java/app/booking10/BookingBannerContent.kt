package app.booking10

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.booking10.model.BannerEffect
import app.booking10.model.BannerEvent
import bookingviewmodel.BookingBannerViewModel
import app.navigation.NavigationAction
import app.routes.bannerNavigationCommand
import compose.lifecycle.LaunchedEffectWithLifecycle
import org.kodein.di.compose.rememberInstance
import org.kodein.di.compose.rememberViewModel

/**
 * Banner content: wires the banner view model, its navigation effects and the lifecycle
 * creation event to the [BookingBanner] composable.
 */
internal object BookingBannerContent {

    @Composable
    operator fun invoke() {
        val navigator: (Context, (String) -> NavigationAction) -> Unit by rememberInstance()
        val viewModel: BookingBannerViewModel by rememberViewModel()
        // Captured here because the navigation coroutine below needs a Context and cannot read
        // composition locals itself.
        val context = LocalContext.current
        val onEvent: (BannerEvent) -> Unit = { event -> viewModel.onEvent(event) }
        val navigate: ((String) -> NavigationAction) -> Unit = { navigationCommand ->
            navigator(context, navigationCommand)
        }
        // Sends OnCreate when the lifecycle reports creation, not on every recomposition.
        LifecycleEventEffect(Lifecycle.Event.ON_CREATE) { onEvent(BannerEvent.OnCreate) }
        LaunchedEffectWithLifecycle {
            // Only unconsumed navigation effects trigger navigation.
            viewModel.bannerEffects.collect { effect ->
                effect?.consume()?.let { content ->
                    if (content == BannerEffect.Navigate) {
                        // Effect content other than Navigate is consumed but otherwise ignored.
                        navigate(bannerNavigationCommand())
                    }
                }
            }
        }
        // Reading value here recomposes the banner on each state change while the lifecycle is at
        // least started.
        BookingBanner(viewModel.bannerState.collectAsStateWithLifecycle().value, onEvent)
    }
}
