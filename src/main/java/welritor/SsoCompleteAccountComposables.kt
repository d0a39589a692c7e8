/*
 * Holds one composable lambda, built through c_2.c with a fixed numeric key, that renders
 * SSOCompleteAccountScreen. It takes a Composer and a changed bitmask. Unless the skip check
 * passes, it draws the screen, opening and closing a trace event around it when tracing is active.
 */
package welritor

import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventStart
import androidx.compose.runtime.traceEventEnd
import app.callbacks.c_2
import cydaza.ui.SSOCompleteAccountScreen

object SsoCompleteAccountComposables {

    /**
     * The same numeric key is passed to traceEventStart below.
     */
    val ssoCompleteAccountLambda: (Composer, Int) -> Unit = c_2.c(
        579183227,
        false,
        { composer: Composer, changed: Int ->
            // Skips the content when the composer reports nothing changed.
            if ((changed and 0xb) == 2 && composer.j()) {
                composer.I()
            } else {
                // Guarded the same way as traceEventEnd, so a trace event opened here is closed
                // once the screen call returns.
                if (isTraceInProgress()) {
                    traceEventStart(
                        579183227,
                        changed,
                        -1,
                        "seat.code.galnotec.sso.ui.view.ComposableSingletons\$SSOCompleteAccountActivityKt.lambda-1.<anonymous> (SSOCompleteAccountActivity.kt:14)",
                    )
                }
                // Passes 0 as the changed mask to the screen.
                SSOCompleteAccountScreen(composer, 0)
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }
        },
    ) as (Composer, Int) -> Unit
}
