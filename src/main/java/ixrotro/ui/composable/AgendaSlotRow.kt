/*
 * Renders one row of an agenda timeline: a time label, then an indicator column with dashed
 * connector lines, then a status card. AgendaSlotRow maps AgendaSlotStatus to colours, icons and a
 * label through separate when-expressions, and the private DashedVerticalLine draws the connectors
 * above and below the indicator. The indicator column and its lines are shown or hidden through
 * alpha rather than being removed, so they keep their layout space and every row keeps the same
 * width and height.
 */
package ixrotro.ui.composable

import agenda.AgendaSlotUiModel.AgendaSlotStatus
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.theme.DesignSystemTheme
import ixrotro.R

/**
 * The row is fixed at 60dp, which the indicator column fills exactly: a 20dp upper line, a 16dp
 * icon and a 24dp lower line. Passing a null onClick makes the card non-clickable and also hides
 * the trailing call icon.
 */
@Composable
fun AgendaSlotRow(
    text: String,
    status: AgendaSlotStatus,
    showIndicator: Boolean,
    showDashedLine: Boolean,
    isSelected: Boolean,
    onClick: (() -> Unit)? = null
) {
    Row(
        modifier = Modifier
            .height(60.dp)
            .fillMaxWidth()
    ) {
        // This colour is shared by the card's accent bar, its label text and the call icon tint.
        // LIMITED_HOURS uses warningText here, not error.
        val color = when (status) {
            AgendaSlotStatus.AVAILABLE -> DesignSystemTheme.colorSemanticScheme.success
            AgendaSlotStatus.NOT_AVAILABLE -> DesignSystemTheme.colorSemanticScheme.error
            AgendaSlotStatus.LIMITED_HOURS -> DesignSystemTheme.colorSemanticScheme.warningText
        }
        // When selected, the time is drawn bold in the accent colour; otherwise it is regular
        // weight in the primary text colour. It is clipped to one line with an ellipsis.
        Text(
            text = text, style = if (isSelected)
                DesignSystemTheme.typography.bodyBold
            else
                DesignSystemTheme.typography.bodyRegular,
            modifier = Modifier
                .padding(bottom = 4.dp)
                .wrapContentWidth()
                .align(Alignment.CenterVertically),
            overflow = TextOverflow.Ellipsis,
            color = if (isSelected)
                DesignSystemTheme.colorScheme.textAccent
            else
                DesignSystemTheme.colorScheme.textPrimary,
            maxLines = 1
        )
        // Status indicator between the upper and lower dashed connector lines
        Column(
            modifier = Modifier
                .alpha(if (isSelected) 1f else 0f)
                .fillMaxHeight(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Alpha values multiply with the parent column's alpha, so this line shows only when
            // the row is selected and showIndicator is true.
            DashedVerticalLine(
                modifier = Modifier
                    .wrapContentWidth()
                    .size(1.dp, 20.dp)
                    .alpha(if (showIndicator) 1f else 0f)
            )
            // LIMITED_HOURS shares the unavailable icon with NOT_AVAILABLE, and it gets the error
            // tint below, even though its card uses warning colours.
            val indicatorIcon = when (status) {
                AgendaSlotStatus.AVAILABLE -> R.drawable.slot_available
                AgendaSlotStatus.NOT_AVAILABLE, AgendaSlotStatus.LIMITED_HOURS -> R.drawable.slot_unavailable
            }
            val indicatorColor = when (status) {
                AgendaSlotStatus.AVAILABLE -> DesignSystemTheme.colorSemanticScheme.success
                AgendaSlotStatus.NOT_AVAILABLE, AgendaSlotStatus.LIMITED_HOURS -> DesignSystemTheme.colorSemanticScheme.error
            }
            // The 16dp horizontal padding around the 16dp icon makes the indicator column 48dp
            // wide (16 + 16 + 16).
            Image(
                painter = painterResource(indicatorIcon),
                contentDescription = "",
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .size(16.dp),
                colorFilter = ColorFilter.tint(indicatorColor)
            )
            // This line is toggled by showDashedLine independently of showIndicator, but it is
            // still hidden whenever the row is unselected.
            DashedVerticalLine(
                modifier = Modifier
                    .wrapContentWidth()
                    .size(1.dp, 24.dp)
                    .alpha(if (showDashedLine) 1f else 0f)
            )
        }

        // The 4dp bottom padding matches the padding on the time text, so both sit on the same
        // baseline area.
        Column(
            modifier = Modifier.padding(bottom = 4.dp)
        ) {
            val cardColor = when (status) {
                AgendaSlotStatus.AVAILABLE -> DesignSystemTheme.colorSemanticScheme.successBackground
                AgendaSlotStatus.NOT_AVAILABLE -> DesignSystemTheme.colorSemanticScheme.errorBackground
                AgendaSlotStatus.LIMITED_HOURS -> DesignSystemTheme.colorSemanticScheme.warningBackground
            }
            // The click handler is enabled only when onClick is non-null; the empty fallback
            // lambda just satisfies the non-null parameter. Only the left corners are rounded,
            // next to the accent bar.
            Card(
                modifier = Modifier
                    .clickable(enabled = onClick != null, onClick = onClick ?: {})
                    .wrapContentHeight()
                    .fillMaxWidth(),
                shape = RoundedCornerShape(topStart = 4.dp, bottomStart = 4.dp),
                colors = CardDefaults.cardColors(containerColor = cardColor),
            ) {
                Row {
                    // This 4dp strip in the status colour forms the accent bar along the card's
                    // left edge.
                    Spacer(
                        modifier = Modifier
                            .fillMaxHeight()
                            .width(4.dp)
                            .background(color)
                    )
                    val label = when (status) {
                        AgendaSlotStatus.AVAILABLE -> stringResource(R.string.available_1)
                        AgendaSlotStatus.NOT_AVAILABLE -> stringResource(R.string.not_available_1)
                        AgendaSlotStatus.LIMITED_HOURS -> stringResource(R.string.limited_hours)
                    }

                    // weight(1f) gives the label whatever width remains after the bar and the
                    // optional icon. Long labels are then ellipsized on a single line.
                    Text(
                        text = label,
                        modifier = Modifier
                            .fillMaxWidth()
                            .weight(1f)
                            .padding(horizontal = 8.dp)
                            .align(Alignment.CenterVertically),
                        color = color,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = DesignSystemTheme.typography.bodyRegular
                    )
                    // The call icon appears only on clickable rows, signalling that the card can
                    // be tapped.
                    if (onClick != null) {
                        Image(
                            painter = painterResource(R.drawable.call),
                            contentDescription = "",
                            modifier = Modifier
                                .padding(end = 16.dp)
                                .size(16.dp)
                                .align(Alignment.CenterVertically),
                            colorFilter = ColorFilter.tint(color)
                        )
                    }
                }
            }
        }
    }
}

/**
 * Draws one vertical dashed line centred in whatever size the caller gives through the modifier.
 * The transparent Surface adds no background behind the dashes.
 */
@Composable
private fun DashedVerticalLine(
    modifier: Modifier = Modifier,
    color: Color = DesignSystemTheme.colorScheme.outline,

    ) {
    Surface(
        modifier = modifier,
        color = Color.Transparent
    ) {
        Canvas(
            modifier = Modifier.fillMaxSize()
        ) {
            // Half the width centres the stroke horizontally. The line spans the full height, from
            // the top edge to the bottom edge.
            val startX = size.width / 2
            val startY = 0f
            val endY = size.height

            // Dashes are 6px on and 5px off, starting with a dash at the top. At a density of 2, a
            // 20dp line is 40px long: three full 11px cycles use 33px, then a fourth 6px dash and
            // 1px of gap.
            val pathEffect = PathEffect.dashPathEffect(
                intervals = floatArrayOf(6f, 5f),
                phase = 0f
            )
            // strokeWidth is in pixels, not dp, so the dash thickness does not scale with screen
            // density.
            drawLine(
                color = color,
                start = Offset(startX, startY),
                end = Offset(startX, endY),
                strokeWidth = 12f,
                pathEffect = pathEffect
            )
        }
    }
}
