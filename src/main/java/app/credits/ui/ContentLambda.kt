/*
 * Composable body that draws the credits packs screen. It is kept as one shared instance, and
 * CreditsComposables wraps it under the same key that its trace event uses.
 */
package app.credits.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import credits.packs.creditsPacksScreen
import kotlin.jvm.internal.Lambda

internal class ContentLambda : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
	override fun invoke(composer: Composer, changed: Int) {
        // The infix and binds tighter than ==, so the change bits are masked with 0xb first. The
        // group is skipped only when that result equals 2 and the composer also allows skipping.
        val isSkipping : Boolean = (changed and 0xb == 2) && composer.skipping
        if (isSkipping) {
            composer.skipToGroupEnd()
        } else {
            // Start and end trace events are each emitted only while a trace is in progress, so
            // they stay paired around the screen call.
            if (isTraceInProgress()) traceEventStart(
                2074204934,
                changed,
                -1,
                "seat.code.galnotec.credits.ui.view.ComposableSingletons${'$'}CreditsActivityKt.lambda-1.<anonymous> (CreditsActivity.kt:14)"
            )
            creditsPacksScreen(composer, 0)
            if (isTraceInProgress()) traceEventEnd()
        }
	}

    companion object {
        val INSTANCE: ContentLambda = ContentLambda()
    }
}
