/*
 * Holds one shared composable lambda that draws RegistrationCompletedScreen. Each run either
 * recomposes the screen or skips it, and it emits trace events around the work while a trace is in
 * progress.
 */
package app.ui.composables

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import app.registration3.RegistrationCompletedScreen

public object `ComposableSingletons$RegistrationCompletedActivityKt` {
  @Suppress("UNCHECKED_CAST")
  public val `lambda-1`: Function2<Composer, Int, Unit> =
      composableLambdaInstance(1409331020, false) { composer: Composer, changed: Int ->
    if (changed and 0b1011 != 0b0010 || !composer.skipping) {
        // Start and end events are emitted only while tracing, so normal runs pay just these
        // checks.
        if (isTraceInProgress()) {
            traceEventStart(1409331020, changed, -1, "seat.code.galnotec.registrationcompleted.sharing.ui.view.ComposableSingletons${'$'}RegistrationCompletedActivityKt.lambda-1.<anonymous> (RegistrationCompletedActivity.kt:14)")
        }
        RegistrationCompletedScreen(composer, 0)
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    } else {
        // Reached only when the change flags report nothing changed and the composer allows
        // skipping, so the previous output is kept.
        composer.skipToGroupEnd()
    }
  } as Function2<Composer, Int, Unit>
}
