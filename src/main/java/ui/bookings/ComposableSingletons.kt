/*
 * Keeps one cached composable lambda, made by composableLambdaInstance under a fixed key, that
 * draws BookingHistoryScreen. It skips work when nothing changed and wraps the draw in trace
 * events while tracing is active.
 */
package ui.bookings

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import app.bookings.compose.BookingHistoryScreen

/**
 * Content lambda of the bookings history activity.
 */
internal object `ComposableSingletons$BookingsHistoryActivityKt` {
    @Suppress("UNCHECKED_CAST")
    val `lambda-1`: (Composer, Int) -> Unit =
        composableLambdaInstance(
            -104326266,
            false,
        ) { composer: Composer, changed: Int ->
            if ((changed and 11) == 2 && composer.skipping) {
                // For example, changed = 2 gives 2 and 11 = 2, so if the composer can skip, the
                // whole group is skipped without recomposing the screen.
                composer.skipToGroupEnd()
            } else {
                if (isTraceInProgress()) {
                    traceEventStart(
                        -104326266,
                        changed,
                        -1,
                        "seat.code.galnotec.bookingshistory.ui.view.ComposableSingletons\$BookingsHistoryActivityKt.lambda-1.<anonymous> (BookingsHistoryActivity.kt:14)",
                    )
                }
                // Passes the same composer and 0 as the changed flags.
                BookingHistoryScreen(composer, 0)
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }
        } as (Composer, Int) -> Unit
}
