/*
 * Holds three composable lambdas as fixed values, each only forwarding to the content function of
 * its matching object, the third passing its padding along.
 */
package orders.composable

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable

internal object ComposableSingletons {
    val lambda1: @Composable () -> Unit = { PendingPaymentsLambda1.content() }

    val lambda2: @Composable () -> Unit = { PendingPaymentsLambda2.content() }

    val lambda3: @Composable (PaddingValues) -> Unit = { padding -> PendingPaymentsLambda3.content(padding) }
}
