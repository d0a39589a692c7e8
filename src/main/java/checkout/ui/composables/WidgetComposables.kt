/*
 * Keeps one composable lambda that renders the checkout widget screen, imported as screen, and
 * getLambda returns that instance.
 */
package checkout.ui.composables

import androidx.compose.runtime.Composable
import app.checkout.composable.CheckoutWidgetScreen as screen

public object WidgetComposables {
    private val lambda: @Composable () -> Unit = {
        screen()
    }

    public fun getLambda(): @Composable () -> Unit {
        return WidgetComposables.lambda
    }
}
