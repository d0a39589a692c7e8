/*
 * Renders the SSO complete-account screen from a view model that is built through the Kodein DI
 * container, and provides a second lambda that draws nothing. Each composition resolves a
 * deep-link navigator and the view model once and keeps them in the composer's remembered slots.
 * It then reads the UI state, wires back presses to view-model events, and collects navigation
 * events while the lifecycle allows. Navigation commands turn into navigator calls or into
 * finishing the activity. The state and the event handler are then passed to
 * SSOCompleteAccountContent.
 */
package cydaza.ui

import android.app.Activity
import android.content.Context
import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import contract.SSOCompleteAccountUiEvent
import auth.sso.SSOCompleteAccountUiState as SsoCompleteAccountUiState
import auth.sso.SsoNavigationCommand
import effects.LifecycleLaunchedEffect
import deeplink.DeepLinkRequest
import org.kodein.di.DI
import org.kodein.di.Instance
import org.kodein.di.LazyDelegate
import org.kodein.di.compose.localDI
import org.kodein.di.direct
import org.kodein.type.generic
import app.deeplink.SignInLink
import app.deeplink.WebviewRoutes
import sso.viewmodel.SsoCompleteAccountViewModel

/**
 * Holds each composable lambda as a single shared instance, so every reference reuses the same
 * object instead of allocating a new one.
 */
internal object ComposableSingletons {
    /**
     * Wraps SSOCompleteAccountComposable in a composable lambda and casts it back to the plain
     * two-argument function type so it can be called with a composer.
     */
    @Suppress("UNCHECKED_CAST")
    @JvmField
    val `lambda-1`: Function2<Composer, Int, Unit> = composableLambdaInstance(
        -569920178,
        false,
        SSOCompleteAccountComposable,
    ) as Function2<Composer, Int, Unit>

    /**
     * Wraps EmptyComposable the same way; calling it emits no UI.
     */
    @Suppress("UNCHECKED_CAST")
    @JvmField
    val `lambda-2`: Function2<Composer, Int, Unit> = composableLambdaInstance(
        1239904063,
        false,
        EmptyComposable,
    ) as Function2<Composer, Int, Unit>

    internal object SSOCompleteAccountComposable : Function2<Composer, Int, Unit> {
        @OptIn(InternalComposeApi::class)
        override fun invoke(
            composer: Composer,
            changed: Int,
        ) {
            // Skips only when the composer is skipping and the masked change bits equal 2. For
            // example, changed = 2 masks to 2 and may skip, while changed = 1 masks to 1 and
            // always runs the body.
            if ((changed and 0x0000000b) != 0x00000002 || !composer.skipping) {
                if (isTraceInProgress()) {
                    traceEventStart(
                        -569920178,
                        changed,
                        -1,
                        "com.example.galnotec.sso.ui.view.composable.ComposableSingletons\$SSOCompleteAccountScreenKt.lambda-1.<anonymous> (SSOCompleteAccountScreen.kt:81)",
                    )
                }
                // Resolves the navigator from the DI container once and remembers its delegate
                composer.startReplaceableGroup(191251611)
                composer.startReplaceableGroup(-1070042664)
                // The DI container comes from the composition, so the navigator is resolved from
                // whatever container is provided at this point in the tree.
                val di: DI = localDI(composer, 0)
                composer.startReplaceableGroup(-3687241)
                var rememberedNavigator = composer.rememberedValue()
                if (rememberedNavigator == Composer.Companion.Empty) {
                    // On first composition the remembered slot holds Composer.Empty, so this
                    // branch runs once. Later recompositions reuse the stored value.
                    rememberedNavigator = kh.b_2(
                        di.Instance(generic<(Context, (String) -> DeepLinkRequest) -> Unit>(), null),
                    )
                    composer.updateRememberedValue(rememberedNavigator)
                }
                composer.endReplaceableGroup()
                @Suppress("UNCHECKED_CAST")
                val navigatorDelegate: LazyDelegate<(Context, (String) -> DeepLinkRequest) -> Unit> =
                    rememberedNavigator as kh.b_2<(Context, (String) -> DeepLinkRequest) -> Unit>
                composer.endReplaceableGroup()
                composer.endReplaceableGroup()
                // Delegation resolves the navigator through the remembered delegate each time it
                // is read.
                val navigator: (Context, (String) -> DeepLinkRequest) -> Unit by navigatorDelegate
                // Remembers a view model bound to the current store owner and created through the DI container
                composer.startReplaceableGroup(1883746532)
                val viewModelDi: DI = localDI(composer, 0)
                // Throws IllegalStateException with an empty message when no ViewModelStoreOwner
                // is provided in the composition.
                val viewModelStoreOwner: ViewModelStoreOwner = checkNotNull(
                    LocalViewModelStoreOwner.getCurrent(composer, LocalViewModelStoreOwner.`$stable`),
                ) {
                    ""
                }
                composer.startReplaceableGroup(-3687241)
                var rememberedViewModel = composer.rememberedValue()
                if (rememberedViewModel == Composer.Companion.Empty) {
                    // The lazy holder reads the owner's store only when the view model is first
                    // accessed. The store then keeps the instance, so the factory runs only when
                    // the store has none.
                    rememberedViewModel = ViewModelLazy(
                        SsoCompleteAccountViewModel::class,
                        { viewModelStoreOwner.viewModelStore },
                        {
                            // Ignores modelClass and always returns the DI-bound
                            // SsoCompleteAccountViewModel, so this factory suits only that class.
                            object : ViewModelProvider.Factory {
                                @Suppress("UNCHECKED_CAST")
                                override fun <T : ViewModel> create(modelClass: Class<T>): T =
                                    viewModelDi.direct.Instance(generic<SsoCompleteAccountViewModel>(), null) as T
                            }
                        },
                    )
                    composer.updateRememberedValue(rememberedViewModel)
                }
                composer.endReplaceableGroup()
                @Suppress("UNCHECKED_CAST")
                val viewModelLazy: ViewModelLazy<SsoCompleteAccountViewModel> =
                    rememberedViewModel as ViewModelLazy<SsoCompleteAccountViewModel>
                composer.endReplaceableGroup()
                val viewModel: SsoCompleteAccountViewModel by viewModelLazy
                // Collects uiState with lifecycle awareness. Each new emission triggers
                // recomposition, and this line reads the current value.
                val value: SsoCompleteAccountUiState =
                    viewModel.uiState.collectAsStateWithLifecycle(null, null, null, composer, 8, 7).value
                val context: Context = composer.consume(LocalContext)
                // The safe cast yields null when the context is not an Activity. In that case
                // finishActivity does nothing.
                val activity = context as? Activity
                val finishActivity: () -> Unit = { activity?.finishAffinity() }
                // Binds the current context so the event collector can navigate with only a
                // command-producing function.
                val navigate: ((String) -> DeepLinkRequest) -> Unit = { navigationCommand ->
                    navigator(context, navigationCommand)
                }
                val onEvent = viewModel::handleEvent
                // Bound references to the same view model compare equal, so the back lambda is
                // rebuilt only when the view-model instance changes.
                val eventHandlerChanged: Boolean = composer.changed(onEvent)
                var onBack = composer.rememberedValue()
                if (eventHandlerChanged || onBack == Composer.Companion.Empty) {
                    onBack = { onEvent(SSOCompleteAccountUiEvent.BackPressed) }
                    composer.updateRememberedValue(onBack)
                }
                @Suppress("UNCHECKED_CAST")
                BackHandler(
                    false,
                    onBack as () -> Unit,
                    composer,
                    0,
                    1,
                )
                // Runs the navigation collector inside a lifecycle-scoped effect rather than
                // directly in composition, so collection is not restarted on every recomposition.
                LifecycleLaunchedEffect(
                    null,
                    null,
                    {
                        viewModel.navigationEvent.collect { event ->
                            if (event != null) {
                                // Null events and events whose content yields null are ignored.
                                // Only a non-null command reaches the when branch.
                                val navigation = event.getContentIfNotHandled()
                                if (navigation != null) {
                                    when (navigation) {
                                        // Navigates to the sign-in command first and then finishes
                                        // the activity together with the activities below it in
                                        // the same affinity.
                                        SsoNavigationCommand.AccountCompleted -> {
                                            navigate(SignInLink.command)
                                            finishActivity()
                                        }
                                        is SsoNavigationCommand.Navigate -> navigate(navigation.navigationCommand)
                                        is SsoNavigationCommand.OpenWebView -> navigate(WebviewRoutes.webview(navigation.url))
                                        // Close only finishes the activity and issues no
                                        // navigation. Any unmatched command falls through to the
                                        // else branch and does nothing.
                                        SsoNavigationCommand.Close -> finishActivity()
                                        else -> Unit
                                    }
                                }
                            }
                        }
                    },
                    composer,
                    512,
                    3,
                )
                // Receives the latest state and the raw handleEvent reference, so content events
                // go straight to the view model.
                SSOCompleteAccountContent(value, onEvent, composer, 0)
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            } else {
                composer.skipToGroupEnd()
            }
        }
    }

    /**
     * Has no body besides the skip check and trace hooks, so invoking it emits nothing.
     */
    internal object EmptyComposable : Function2<Composer, Int, Unit> {
        override fun invoke(
            composer: Composer,
            changed: Int,
        ) {
            if ((changed and 0x0000000b) != 0x00000002 || !composer.skipping) {
                if (isTraceInProgress()) {
                    traceEventStart(
                        1239904063,
                        changed,
                        -1,
                        "com.example.galnotec.sso.ui.view.composable.ComposableSingletons\$SSOCompleteAccountScreenKt.lambda-2.<anonymous> (SSOCompleteAccountScreen.kt:197)",
                    )
                }
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            } else {
                // Taken when inputs are unchanged and the composer is skipping, which keeps the
                // group's previous output.
                composer.skipToGroupEnd()
            }
        }
    }
}
