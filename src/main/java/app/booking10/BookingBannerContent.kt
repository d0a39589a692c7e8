/*
 * Shows the booking banner from its view model's state and routes banner payment events back
 * through one handler. On creation it sends a card payment event. Meanwhile a lifecycle-aware
 * collector consumes order result effects and navigates to the banner route only for NoDiscount.
 */
package app.booking10

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.pricing.Discount
import app.pricing.Payment
import bookingviewmodel.BookingBannerViewModel
import deeplink.DeepLinkRequest as NavigationAction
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
        // Injected navigator takes a context and a builder that turns a string into a navigation
        // action; no string is passed to that builder here.
        val navigator: (Context, (String) -> NavigationAction) -> Unit by rememberInstance()
        val viewModel: BookingBannerViewModel by rememberViewModel()
        val context = LocalContext.current
        val onEvent: (Payment) -> Unit = { event -> viewModel.handleEvent(event) }
        // Captures the composition's context so the effect collector, which runs outside
        // composition, can still navigate.
        val navigate: ((String) -> NavigationAction) -> Unit = { navigationCommand ->
            navigator(context, navigationCommand)
        }
        LifecycleEventEffect(Lifecycle.Event.ON_CREATE) { onEvent(Payment.Card) }
        LaunchedEffectWithLifecycle {
            // Only unconsumed navigation effects trigger navigation.
            viewModel.orderResultFlow.collect { effect ->
                effect?.consume()?.let { content ->
                    if (content == Discount.NoDiscount) {
                        // Effect content other than NoDiscount is consumed but otherwise ignored.
                        navigate(bannerNavigationCommand())
                    }
                }
            }
        }
        // Recomposes whenever the state flow emits; collection pauses while the lifecycle is below
        // STARTED.
        BookingBanner(viewModel.bannerStateFlow.collectAsStateWithLifecycle().value, onEvent)
    }
}
