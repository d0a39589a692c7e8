/*
 * Holds one prebuilt composable lambda that renders AboutScreen, wrapped in the Compose runtime's
 * lambda bookkeeping. Each invocation may skip its work, and it brackets the AboutScreen call with
 * optional trace events.
 */
package about.ui

import about.composable.AboutScreen
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

object AboutComposables {
    val aboutComposable: Function2<Composer, Int, Unit> = composableLambdaInstance(
            712025625,
            false,
            object: Function2<Composer, Int, Unit> {
                override fun invoke(composer: Composer, changed: Int) {
                    // The low bits of changed equal 0b10 when the caller reports no changed
                    // inputs. If the composer also allows skipping, the whole group is skipped and
                    // AboutScreen is not recomposed.
                    if ((changed and 0xb) == 0x2 && composer.skipping) {
                        composer.skipToGroupEnd()
                        return
                    }
                    // Start and end events are both gated on isTraceInProgress, so they stay
                    // paired around the AboutScreen call.
                    if (isTraceInProgress()) {
                        traceEventStart(
                                712025625,
                                changed,
                                -1,
                                "seat.code.galnotec.about.ui.view.ComposableSingletons\$AboutActivityKt.lambda-1.<anonymous> (AboutActivity.kt:14)"
                        )
                    }
                    // The zero changed flags tell AboutScreen that no stability information is
                    // known about its inputs.
                    AboutScreen(composer, 0x0)
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
            }
    ) as Function2<Composer, Int, Unit>
}
