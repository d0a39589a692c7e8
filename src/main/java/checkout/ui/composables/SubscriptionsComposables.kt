/*
 * Keeps one composable lambda that shows the checkout subscriptions screen, and getLambda returns
 * that same instance on every call.
 */
package checkout.ui.composables

import androidx.compose.runtime.Composable
import app.checkout.composable.CheckoutSubscriptionsScreen

public object SubscriptionsComposables {
    private val lambda: @Composable () -> Unit = {
        CheckoutSubscriptionsScreen()
    }

    public fun getLambda(): @Composable () -> Unit {
        return SubscriptionsComposables.lambda
    }
}
