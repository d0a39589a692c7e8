package app.payments.compose

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import kotlin.jvm.internal.Lambda
import orders.composable.PendingPaymentsOrdersScreen

object PendingPaymentsSingletons {

    /**
     * The cast is unchecked; this instance is only ever invoked with a Composer and a change mask.
     */
    @Suppress("UNCHECKED_CAST")
    val content: Function2<Composer, Int, Unit> =
        composableLambdaInstance(
            -168527171,
            /* tracked = */ false,
            PendingPaymentsContent,
        ) as Function2<Composer, Int, Unit>

    private object PendingPaymentsContent : Lambda(2), Function2<Composer, Int, Unit> {

        // The body runs unless the caller reports no changed inputs and the composer is skipping.
        // In that case the whole group is skipped.
        override fun invoke(composer: Composer, changed: Int) {
            if ((changed and 0xb) != 0x2 || !composer.skipping) {
                if (isTraceInProgress()) {
                    // Tracing is opened only while a trace is in progress, and is closed under the
                    // same check after the screen composes.
                    traceEventStart(
                        -168527171,
                        changed,
                        -1,
                        "seat.code.galnotec.orders.ui.view.ComposableSingletons\$PendingPaymentsOrdersActivityKt.lambda-1.<anonymous> (PendingPaymentsOrdersActivity.kt:14)",
                    )
                }
                PendingPaymentsOrdersScreen(
                    composer = composer,
                    changed = 0,
                )
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            } else {
                composer.skipToGroupEnd()
            }
        }
    }
}
