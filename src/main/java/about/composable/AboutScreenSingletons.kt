/*
 * Provides the about screen as a composable lambda that connects its view model to
 * AboutContainerEntry, passing lifecycle-aware UI state and the view model's event handler. Back
 * presses and the ON_CREATE lifecycle event are turned into view model events. The view model
 * answers through single events, which either finish the host activity or open a deep link through
 * an injected navigator bound to the current context.
 */
package about.composable

import about.viewmodel.AboutViewModel
import android.app.Activity
import android.content.Context
import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.deeplink.serviceHours
import app.deeplink.navigationFactory
import app.state.ConsumableEvent
import compose.lifecycle.LaunchedEffectWithLifecycle
import deeplink.DeepLinkRequest
import org.kodein.di.compose.rememberInstance
import org.kodein.di.compose.rememberViewModel
import app.about.AboutContractUiEvent
import app.about.AboutContractUiState
import app.about.AboutNavigation

object AboutScreenSingletons {
    val lambda1: @Composable () -> Unit = {
        val aboutViewModel: AboutViewModel by rememberViewModel()
        val uiState: AboutContractUiState? = aboutViewModel.uiState.collectAsStateWithLifecycle().value
        val onEvent: (AboutContractUiEvent) -> Unit = aboutViewModel::handleEvent
        val context: Context = LocalContext.current
        val activity: Activity? = context as? Activity
        val finishActivity: () -> Unit = {
            activity?.finish()
        }
        val navigator: (Context, (String) -> DeepLinkRequest) -> Unit by rememberInstance()
        val navigate: ((String) -> DeepLinkRequest) -> Unit = { navigationCommand: (String) -> DeepLinkRequest ->
            navigator.invoke(context, navigationCommand)
        }
        BackHandler {
            // Back is not handled here; the view model decides, and an OnBackPressed navigation
            // event it emits finishes the activity below.
            aboutViewModel.handleEvent(AboutContractUiEvent.OnBackRequested)
        }
        LifecycleEventEffect(Lifecycle.Event.ON_CREATE) {
            // Sends OnRetryRequested whenever the lifecycle reports ON_CREATE, so the view model
            // gets its first request from the screen itself.
            onEvent.invoke(AboutContractUiEvent.OnRetryRequested)
        }
        // Handles one-shot navigation events emitted by the view model
        LaunchedEffectWithLifecycle {
            aboutViewModel.singleEvent.collect { data: ConsumableEvent<AboutNavigation>? ->
                if (data != null) {
                    // consume() lets each event act only once, and a null result is skipped.
                    val aboutNavigation: AboutNavigation? = data.consume()
                    if (aboutNavigation != null) {
                        when (aboutNavigation) {
                            // finishActivity does nothing when the context is not an Activity,
                            // because the cast above yields null.
                            AboutNavigation.OnBackPressed -> finishActivity.invoke()
                            // serviceHours goes straight to the navigator as the request builder,
                            // while sections first build one from their url through
                            // navigationFactory.
                            AboutNavigation.OnClosed -> navigate.invoke(serviceHours)
                            is AboutNavigation.NavigateToSection -> navigate.invoke(navigationFactory.invoke(aboutNavigation.url))
                        }
                    }
                }
            }
        }
        AboutContainerEntry(uiState, onEvent)
    }
}
