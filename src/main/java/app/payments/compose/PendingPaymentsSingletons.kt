package app.payments.compose

import androidx.compose.runtime.Composable
import orders.composable.PendingPaymentsOrdersScreen

object PendingPaymentsSingletons {

    /**
     * The content of the pending payments activity: the pending orders screen.
     */
    val content: @Composable () -> Unit = {
        PendingPaymentsOrdersScreen()
    }
}
