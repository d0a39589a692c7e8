/*
 * Composable body that draws the register-documents manager content, wrapped in optional trace
 * events.
 */
package documents.compose

import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import app.documents.ui.RegisterDocumentsManagerComposable
import kotlin.jvm.internal.Lambda

internal object RegisterDocumentsLambda : Lambda<Unit>(2), (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // The infix and binds before !=, so this tests (changed and 11) != 2; for example changed
        // = 2 gives 2, and if the composer is also skipping, the group is skipped instead of
        // recomposed.
        if ((changed and 0x0000000B != 2) || !composer.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(-2129078652, changed, -1, "seat.code.galnotec.documents.ui.view.ComposableSingletons\$RegisterDocumentsActivityKt.lambda-1.<anonymous> (RegisterDocumentsActivity.kt:14)")
            }
            RegisterDocumentsManagerComposable().RegisterDocumentsManagerContent(composer, 0)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    }
}
