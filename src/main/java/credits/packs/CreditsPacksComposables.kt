/*
 * Builds the credits packs screen as a composable lambda behind a public object. It resolves a
 * navigator and CreditsPackViewModel from Kodein and renders CreditsPacksContainer from the view
 * model's lifecycle-aware state. UI events go to handleEvent. One-shot navigation events either
 * finish the activity or open the basket for the chosen pack.
 */
package credits.packs

import android.app.Activity
import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.credits.viewmodel.CreditsPackViewModel
import app.deeplink.basketPack
import deeplink.DeepLinkRequest as NavigationCommand
import effects.LaunchedEffectOnce
import org.kodein.di.compose.rememberInstance
import org.kodein.di.compose.rememberViewModel
import app.credits3.CreditsNavigation
import app.credits3.CreditsAction as CreditsPackUiEvent

object CreditsPacksComposables {

    /**
     * This is a getter, so each read returns a fresh lambda from getComposable.
     */
    val composable : @Composable (() -> Unit)
        get() = CreditsPacksScreenContent.getComposable()
}

private object CreditsPacksScreenContent {
    fun getComposable(): @Composable () -> Unit = {
        val navigator: (Context, (String) -> NavigationCommand) -> Unit by rememberInstance()
        val viewModel: CreditsPackViewModel by rememberViewModel()
        val context = LocalContext.current
        val activity = context as? Activity

        val onEvent: (CreditsPackUiEvent) -> Unit = viewModel::handleEvent

        val navigateEvent: ((String) -> NavigationCommand) -> Unit = { navigationCommand ->
            navigator(context, navigationCommand)
        }

        val close: () -> Unit = { activity?.finish() }

        // Handles the one-shot navigation events emitted by the view model
        LaunchedEffectOnce {
            // A null event, or a null result from consume(), is skipped without navigating.
            viewModel.singleEvent.collect { event ->
                event?.consume()?.let { navigation ->
                    when (navigation) {
                        // This does nothing when the context is not an Activity, because close
                        // relies on a safe cast.
                        CreditsNavigation.Dismiss -> close()
                        is CreditsNavigation.NavigateToBasket -> navigateEvent(basketPack(navigation.creditsPackId))
                    }
                }
            }
        }

        // Notifies the view model every time the screen is resumed
        LifecycleEventEffect(Lifecycle.Event.ON_RESUME) {
            // ON_RESUME also fires on first display, so this load runs before any later resume.
            onEvent(CreditsPackUiEvent.OnLoadMore)
        }

        CreditsPacksContainer(
            viewModel.state.collectAsStateWithLifecycle().value,
            onEvent,
        )
    }
}
