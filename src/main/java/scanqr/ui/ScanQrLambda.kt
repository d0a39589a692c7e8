/*
 * Composable body that draws the scan QR screen, wrapped in optional trace events.
 */
package scanqr.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import scanqr.ScanQrComposable
import kotlin.jvm.internal.Lambda

internal object ScanQrLambda : Lambda<Unit>(2), (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // Reads as (changed and 11) != 2: with changed = 0 the screen is drawn, and with changed =
        // 2 it is skipped while the composer is skipping.
        if ((changed and 0x0000000B != 2) || !composer.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(-583360970, changed, -1, "seat.code.galnotec.main.ui.view.ComposableSingletons\$ScanQrFragmentKt.lambda-1.<anonymous> (ScanQrFragment.kt:19)")
            }
            ScanQrComposable.ScanQrScreen(composer, 0)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    }
}
