/*
 * Holds one cached composable lambda that draws BookingCostsComposable, skipping when
 * recomposition reports nothing changed and emitting trace start and end events only while a trace
 * is running.
 */
package app.booking.singletons

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

object BookingCostsComposables {
    /**
     * Casting the composableLambdaInstance result to a plain (Composer, Int) function is
     * unchecked, hence the suppression.
     */
    @Suppress("UNCHECKED_CAST")
    val lambda1: (Composer, Int) -> Unit =
        composableLambdaInstance(45184489, false) { composer: Composer, changed: Int ->
            // Skips when nothing changed since the last composition
            if ((changed and 11) == 2 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                if (isTraceInProgress()) {
                    // Reuses the lambda's own key so tracing ties this event to it.
                    traceEventStart(
                        45184489,
                        changed,
                        -1,
                        "seat.code.galnotec.booking.detail.ui.view.ComposableSingletons\$BookingCostsFragmentKt.lambda-1.<anonymous> (BookingCostsFragment.kt:19)"
                    )
                }
                BookingCostsComposable(composer, 0)
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }
        } as (Composer, Int) -> Unit
}
