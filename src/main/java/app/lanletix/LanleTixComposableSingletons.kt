package app.lanletix

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import lanletix.LanleTixScreen

object LanleTixComposableSingletons{
    /**
     * Kept in an object so every use shares this one composable lambda instance.
     */
    val lanleTixContent = composableLambdaInstance(-1699553829,
        false) { composer: Composer, changed: Int ->

        // Skip recomposition when the inputs are unchanged and skipping is allowed.
        if ((changed and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if ( isTraceInProgress()) {
                traceEventStart(-1699553829, changed,
                    -1, "seat.code.galnotec.lanletix.ui.view.ComposableSingletons\$LanleTixFragmentKt.lambda-1.<anonymous> (LanleTixFragment.kt:19)"
                )
            }

            // A changed value of 0 gives LanleTixScreen no hints about its inputs.
            LanleTixScreen(composer, 0)

           // This uses the same check as the start call, so each traced section is closed.
           if ( isTraceInProgress()) {
               traceEventEnd()
           }
        }
    }
}
