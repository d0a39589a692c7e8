/*
 * Hosts the pending-payments orders UI by placing a ComposeView in the activity. The view renders
 * the composable content held by PendingPaymentsSingletons.
 */
package seat.code.galnotec.orders.ui.view

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import app.payments.compose.PendingPaymentsSingletons

class PendingPaymentsOrdersActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(
            ComposeView(this).apply {
                setViewCompositionStrategy(
                    ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
                )
                // Uses the shared composable value directly as the content.
                setContent(PendingPaymentsSingletons.content)
            }
        )
    }
}
