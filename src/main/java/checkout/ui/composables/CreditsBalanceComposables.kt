/*
 * Keeps one composable lambda that shows the checkout credits balance screen, and getLambda
 * returns that same instance on every call.
 */
package checkout.ui.composables

import androidx.compose.runtime.Composable
import app.checkout.composable.CheckoutCreditsBalanceScreen

public object CreditsBalanceComposables {
    private val lambda: @Composable () -> Unit = {
        CheckoutCreditsBalanceScreen()
    }

    public fun getLambda(): @Composable () -> Unit {
        return CreditsBalanceComposables.lambda
    }
}
