/*
 * Draws a booking's cost breakdown as a themed column: a divider, then label-value rows that
 * renderCostRow builds from a Costs.Breakdown. The values arrive as ready-made strings and are
 * shown unchanged. bookingCostsComposable renders CostsContent with AppDi.di supplied through
 * withDI.
 */
package app.booking10

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.bookingdetail.AppDi
import app.pricing.Costs
import app.resources.StringsRes
import app.theme.DesignSystemTheme as BookingTheme
import app.theme.DesignSystemTheme
import org.kodein.di.compose.withDI

/**
 * Lays out one cost line. The label gets weight 1f, so it takes the space the value leaves, and
 * the value stays flush to the end at its full width while a long label wraps.
 */
@Composable
private fun renderCostRow(
    label: String,
    value: String,
    modifier: Modifier = Modifier,
) {
    Row(
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
        modifier = modifier,
    ) {
        // The secondary colour and regular style set the label apart from the bold value.
        Text(
            text = label,
            modifier = Modifier.weight(1f),
            color = DesignSystemTheme.colorScheme.textSecondary,
            textAlign = TextAlign.Start,
            style = DesignSystemTheme.typography.bodyRegular,
        )
        Text(
            text = value,
            color = DesignSystemTheme.colorScheme.onSurface,
            textAlign = TextAlign.End,
            style = DesignSystemTheme.typography.bodyBold,
        )
    }
}

@Composable
internal fun BookingCosts(
    bookingCosts: Costs.Breakdown,
) {
    BookingTheme {
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(16.dp),
        ) {
            // The divider sits above all rows, so it still shows when every field is null and
            // every list is empty.
            HorizontalDivider(
                modifier = Modifier
                    .height(1.dp)
                    .fillMaxWidth(),
                color = DesignSystemTheme.colorScheme.outline,
            )
            // Rows follow a fixed order: product price, each voucher, each pass, discount,
            // credits, then paid. A null value skips its row and each list entry adds one, so a
            // product price, two vouchers and a paid price give four rows spaced 16dp apart.
            bookingCosts.productPrice?.let {
                renderCostRow(
                    label = stringResource(id = StringsRes.ProductPriceLabel),
                    value = it,
                    modifier = Modifier.fillMaxWidth(),
                )
            }
            // Every voucher row reuses the same label, and only the name differs.
            bookingCosts.usedVoucherNames.forEach {
                renderCostRow(
                    label = stringResource(id = StringsRes.VoucherLabel),
                    value = it,
                    modifier = Modifier.fillMaxWidth(),
                )
            }
            bookingCosts.usedPassNames.forEach {
                renderCostRow(
                    label = stringResource(id = StringsRes.PassLabel),
                    value = it,
                    modifier = Modifier.fillMaxWidth(),
                )
            }
            bookingCosts.discountPrice?.let {
                renderCostRow(
                    label = stringResource(id = StringsRes.DiscountLabel),
                    value = it,
                    modifier = Modifier.fillMaxWidth(),
                )
            }
            bookingCosts.creditsUsed?.let {
                renderCostRow(
                    label = stringResource(id = StringsRes.CreditsLabel),
                    value = it,
                    modifier = Modifier.fillMaxWidth(),
                )
            }
            bookingCosts.paidPrice?.let {
                renderCostRow(
                    label = stringResource(id = StringsRes.PaidLabel),
                    value = it,
                    modifier = Modifier.fillMaxWidth(),
                )
            }
        }
    }
}

@Suppress("AnnotationChecks")
@Composable
fun bookingCostsComposable() =
    withDI(AppDi.di) { CostsContent() }
