/*
 * Compose rows for the subscription part of the basket. The name row and the total row both go
 * through LabelledPrice, which puts a label and a price on one line. The description is a single
 * small text in the secondary colour. Each function puts the caller's modifier on its outer
 * element only.
 */
package basket.ui.subscription

import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.theme.DesignSystemTheme
import resources.R

/** The subscription's name with its price for the period. */
@Composable
internal fun SubscriptionPriceRow(name: String, price: String, modifier: Modifier = Modifier) {
    LabelledPrice(name, price, modifier)
}

/** The total of the product in the basket. */
@Composable
internal fun SubscriptionTotalRow(totalPrice: String, modifier: Modifier = Modifier) {
    // The label comes from a string resource, so it follows the device language, while the price
    // arrives as ready text from the caller.
    LabelledPrice(stringResource(R.string.basket_subscription_total), totalPrice, modifier)
}

/** The subscription's perk and VAT lines. */
@Composable
internal fun SubscriptionDescription(details: String, modifier: Modifier = Modifier) {
    Text(
        text = details,
        modifier = modifier,
        color = DesignSystemTheme.colorScheme.textSecondary,
        style = DesignSystemTheme.typography.bodySmallStyle,
    )
}

@Composable
private fun LabelledPrice(label: String, price: String, modifier: Modifier) {
    // The caller's modifier goes on the Row, so padding and width apply to the whole line; the two
    // texts inside use fresh modifiers.
    Row(modifier = modifier) {
        // Weight 1 gives the label all the width the price leaves over, which pushes the price to
        // the right end; a long label wraps instead of squeezing the price.
        Text(
            text = label,
            modifier = Modifier.weight(1f),
            color = DesignSystemTheme.colorScheme.onSurface,
            style = DesignSystemTheme.typography.bodyRegular,
        )
        // The price has no weight, so it keeps its natural width and is measured before the
        // weighted label.
        Text(
            text = price,
            color = DesignSystemTheme.colorScheme.onSurface,
            style = DesignSystemTheme.typography.bodyBold,
        )
    }
}
