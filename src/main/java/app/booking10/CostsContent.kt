/*
 * Shows the cost breakdown from the costs view model's state, after sending a full refund event
 * when the lifecycle is created.
 */
package app.booking10

import androidx.compose.runtime.Composable
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.pricing.Costs.Breakdown as CostsBreakdown
import app.pricing.Costs.Empty as CostsEmpty
import app.pricing.Refund
import bookingviewmodel.BookingCostsViewModel
import app.ui.util.doNothing
import org.kodein.di.compose.rememberViewModel

/**
 * Costs content: wires the costs view model and the lifecycle creation event to the
 * [BookingCosts] composable.
 */
internal object CostsContent {

    @Composable
    operator fun invoke() {
        val viewModel: BookingCostsViewModel by rememberViewModel()
        val onEvent: (Refund) -> Unit = { event -> viewModel.handleEvent(event) }
        LifecycleEventEffect(Lifecycle.Event.ON_CREATE) { onEvent(Refund.Full) }
        val costsState = viewModel.costsStateFlow.collectAsStateWithLifecycle().value
        // Empty renders nothing, and so does any state that is neither Empty nor a Breakdown, so
        // the costs area stays blank until a breakdown arrives.
        if (costsState == CostsEmpty) {
            doNothing()
        } else if (costsState is CostsBreakdown) {
            BookingCosts(costsState)
        }
    }
}
