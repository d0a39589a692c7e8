/*
 * Connects the pending-payments screen to PendingPaymentsOrdersViewModel. Back presses, lifecycle
 * moments and user actions become Kind values sent to handleEvent, and the view model's state flow
 * decides what is drawn. A separate events flow carries one-shot effects, collected in a
 * coroutine. Those effects either open the add-payment-method deep link through the injected
 * navigator or finish the hosting activity. Both the navigator function and the view model are
 * resolved from Kodein.
 */
package orders.composable

import android.app.Activity
import android.content.Context
import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.booking.state2.BookingState
import app.booking.state2.Kind
import app.booking.state2.Variant
import app.deeplink.addPaymentMethodLink
import deeplink.DeepLinkRequest as Destination
import viewmodel.PendingPaymentsOrdersViewModel
import org.kodein.di.compose.rememberInstance
import org.kodein.di.compose.rememberViewModel

internal object PendingPaymentsLambda1 {
    @Composable
    fun content() {
        val navigator: (Context, (String) -> Destination) -> Unit by rememberInstance()
        val pendingPaymentsViewModel by rememberViewModel<PendingPaymentsOrdersViewModel>()
        val context = LocalContext.current
        // The safe cast gives null when the context is not an Activity, and then onFinish does
        // nothing.
        val currentActivity = LocalContext.current as? Activity
        val onFinish: () -> Unit = { currentActivity?.finish() }
        val onEvent: (Kind) -> Unit = { event -> pendingPaymentsViewModel.handleEvent(event) }
        val onNavigate: ((String) -> Destination) -> Unit = { navigationCommand ->
            navigator(context, navigationCommand)
        }
        // System back goes to the view model; the screen closes only through Variant.Primary.
        BackHandler {
            pendingPaymentsViewModel.handleEvent(Kind.Gamma)
        }
        LifecycleEventEffect(Lifecycle.Event.ON_CREATE) {
            onEvent(Kind.Delta)
        }
        // Fires on every return to the foreground, including first display, so Zeta follows Delta.
        LifecycleEventEffect(Lifecycle.Event.ON_RESUME) {
            onEvent(Kind.Zeta)
        }

        // The collector restarts only if the events object itself changes; recompositions keep the
        // same coroutine.
        LaunchedEffect(pendingPaymentsViewModel.events) {
            pendingPaymentsViewModel.events.collect { effect ->
                when (effect) {
                    Variant.Secondary -> {
                        onNavigate(addPaymentMethodLink)
                    }
                    Variant.Primary -> {
                        onFinish()
                    }
                    else -> {}
                }

            }
        }

        // Collection pauses while the lifecycle is below STARTED, so state is not gathered in the
        // background.
        val state = pendingPaymentsViewModel.state.collectAsStateWithLifecycle().value
        // Drawn for every state before the branch below, so an error can show over empty or
        // pending content; its action sends Beta.
        PendingPaymentsOrdersError(state = state) {
            onEvent(Kind.Beta)
        }
        when (state) {
            is BookingState.Empty -> {
                EmptyPendingPaymentsOrders(state = state, onAction = onEvent)
            }

            is BookingState.PendingOrders -> {
                PendingPaymentOrders(state = state, onAction = onEvent)
            }

            else -> Unit
        }
    }
}
