/*
 * An empty composable body that ComposableSingletons.lambda2 forwards to.
 */
package orders.composable

import androidx.compose.runtime.Composable

internal object PendingPaymentsLambda2 {
    @Composable
    fun content() {
        // Renders no content.
    }
}
