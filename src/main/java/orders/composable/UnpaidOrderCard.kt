/*
 * Renders an unpaid order as an outlined card. UnpaidOrderCard picks the layout by the order's
 * type, UnpaidBookingOrderCard lays out the labelled details, a divider and a status-and-price
 * row, and KeyValueRow draws each label beside its value. Colors and text styles come from
 * AppTheme, and labels are read from string resources, so the card is redrawn entirely from the
 * order passed in and keeps no state of its own.
 */
package orders.composable

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedCard
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import app.booking.model.Booking
import app.booking.model.Booking.OrderListRow
import app.booking.model.Booking.OrderStatus
import resources.R
import androidx.compose.material3.Surface
import app.theme.AppTheme

@Composable
fun UnpaidOrderCard(unpaidOrder: Booking) {
    // The when is a statement, so a Booking that is not an OrderListRow matches no branch and
    // nothing is drawn for it.
    when (unpaidOrder) {
        is OrderListRow -> UnpaidBookingOrderCard(
            unpaidOrder = unpaidOrder
        )
    }
}

@Composable
fun UnpaidBookingOrderCard(
    unpaidOrder: OrderListRow
) {
    // Surface gives the card a surface-colored background and a matching content color.
    Surface {
        OutlinedCard(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp),
            shape = MaterialTheme.shapes.medium,
            border = BorderStroke(1.dp, AppTheme.colors.divider)
        ) {
            // This 16dp inner padding sits inside the card's border, separate from the card's own
            // 16dp outer horizontal padding.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(16.dp),
                verticalArrangement = Arrangement.spacedBy(4.dp)
            ) {
                KeyValueRow(
                    key = stringResource(id = R.string.booking_id),
                    value = unpaidOrder.orderNumber,
                    modifier = Modifier.fillMaxWidth()
                )
                KeyValueRow(
                    key = stringResource(id = R.string.chargepoint_id),
                    value = unpaidOrder.orderDate,
                    modifier = Modifier.fillMaxWidth()
                )
                KeyValueRow(
                    key = stringResource(id = R.string.order_points),
                    value = stringResource(id = R.string.order_points_earned_placeholder),
                    modifier = Modifier.fillMaxWidth()
                )
            }

            // The divider's horizontal padding matches the Column's 16dp, so it lines up with the
            // text instead of touching the border.
            HorizontalDivider(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp),
                color = AppTheme.colors.divider
            )

            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(16.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                // The spinner appears only while payment is processing. For PENDING_TO_PAY, the
                // status text starts at the row's left edge instead.
                if (unpaidOrder.orderStatus == OrderStatus.PROCESSING_PAYMENT) {
                    CircularProgressIndicator(
                        modifier = Modifier.size(24.dp),
                        color = AppTheme.extendedColors.progressIndicator,
                        strokeWidth = 2.dp
                    )
                }
                Text(
                    text = when (unpaidOrder.orderStatus) {
                        OrderStatus.PENDING_TO_PAY -> stringResource(id = R.string.pending_to_pay)
                        OrderStatus.PROCESSING_PAYMENT -> stringResource(id = R.string.processing_payment)
                    },
                    style = AppTheme.typography.body1,
                    color = AppTheme.colors.text
                )
                // weight(1F) gives the price all the width left after the spinner and status text.
                // TextAlign.Center centers it within that leftover space, not across the whole
                // card.
                Text(
                    text = unpaidOrder.price,
                    style = AppTheme.typography.h1,
                    modifier = Modifier.weight(1F),
                    color = AppTheme.colors.text,
                    textAlign = TextAlign.Center
                )
            }
        }
    }
}

/**
 * Lays out one label-value pair. The caller's modifier applies to the row, so passing fillMaxWidth
 * lets the value's weight stretch across the card.
 */
@Composable
private fun KeyValueRow(key: String, value: String, modifier: Modifier = Modifier) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = key,
            style = AppTheme.typography.body1,
            color = AppTheme.colors.textSecondary,
            textAlign = TextAlign.Start
        )
        // weight(1F) lets the value take the width left after the label, so a long value wraps
        // within that space instead of squeezing the label.
        Text(
            text = value,
            modifier = Modifier.weight(1F),
            style = AppTheme.typography.body1,
            color = AppTheme.colors.text,
            textAlign = TextAlign.Start
        )
    }
}
