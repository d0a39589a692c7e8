/*
 * Holds one cached composable lambda that renders MainMenuScreen. It skips its body when the
 * composer allows, and wraps the call in trace events while tracing is running.
 */
package mainmenu

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import mainmenu.ui.MainMenuScreen

object MainMenuComposables {

    val mainMenuLambda: (Composer, Int) -> Unit = composableLambdaInstance(-1109683458, false) { composer: Composer, i: Int ->
        if ((i and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
            return@composableLambdaInstance
        } else {
            if (isTraceInProgress()) {
                traceEventStart(
                    -1109683458,
                    i,
                    -1,
                    "seat.code.galnotec.mainmenu.ui.view.ComposableSingletons\$MainMenuActivityKt.lambda-1.<anonymous> (MainMenuActivity.kt:14)"
                )
            }

            // MainMenuScreen gets the same composer, with changed flags of 0.
            MainMenuScreen(composer, 0)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    } as (Composer, Int) -> Unit

}
