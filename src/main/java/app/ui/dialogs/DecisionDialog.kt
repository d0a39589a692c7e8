package app.ui.dialogs

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import ui.buttons.FilledButton as filledButton
import ui.buttons.SecondaryButton as secondaryButton
import app.theme.AppTheme
import app.theme.designSystemFontFamily as appFontFamily

/**
 * A modal dialog that asks the user to make a decision.
 *
 * The dialog displays an optional icon, a title, an optional subtitle and two action
 * buttons. By default the buttons are stacked vertically. When [stackButtons] is `false`
 * the buttons are arranged side by side.
 *
 * In the stacked layout the positive button uses [positiveButtonColor] as its container
 * color. The optional icon is tinted with [iconColor].
 *
 * @param title The dialog title.
 * @param subtitle An optional dialog subtitle.
 * @param positive The label used for the primary call to action.
 * @param negative The label used for the secondary call to action.
 * @param iconRes An optional icon shown above the title.
 * @param iconColor The tint used for the optional icon.
 * @param positiveButtonColor The container color used for the positive button when stacked.
 * @param isDismissible Whether the dialog can be dismissed by back press or by tapping outside of it.
 * @param stackButtons Whether the buttons should be displayed vertically.
 * @param onPositiveClick Called when the user confirms the decision.
 * @param onNegativeClick Called when the user rejects the decision.
 * @param onDismissRequest Called when the dialog should be closed.
 */
@Composable
@Suppress("LongMethod", "LongParameterList", "CyclomaticComplexMethod")
fun decisionDialog(
    title: String,
    subtitle: String?,
    positive: String,
    negative: String,
    iconRes: Int? = null,
    iconColor: Color = MaterialTheme.colorScheme.secondary,
    positiveButtonColor: Color = MaterialTheme.colorScheme.primary,
    isDismissible: Boolean = true,
    stackButtons: Boolean = true,
    onPositiveClick: () -> Unit = {},
    onNegativeClick: () -> Unit = {},
    onDismissRequest: () -> Unit = {},
) {
    // With isDismissible false, back press and outside taps never call onDismissRequest. The
    // buttons never call it either, so callers must close the dialog from onPositiveClick or
    // onNegativeClick.
    Dialog(
        onDismissRequest = onDismissRequest,
        properties = DialogProperties(
            dismissOnBackPress = isDismissible,
            dismissOnClickOutside = isDismissible,
        ),
    ) {
        // The content gets no dismiss callback. Each button calls only its own click handler.
        decisionDialogContent(
            title = title,
            subtitle = subtitle,
            positive = positive,
            negative = negative,
            iconRes = iconRes,
            iconColor = iconColor,
            positiveButtonColor = positiveButtonColor,
            stackButtons = stackButtons,
            onPositiveClick = onPositiveClick,
            onNegativeClick = onNegativeClick,
        )
    }
}

@Composable
@Suppress("LongMethod", "LongParameterList", "CyclomaticComplexMethod")
private fun decisionDialogContent(
    title: String,
    subtitle: String?,
    positive: String,
    negative: String,
    iconRes: Int? = null,
    iconColor: Color = MaterialTheme.colorScheme.secondary,
    positiveButtonColor: Color = MaterialTheme.colorScheme.primary,
    stackButtons: Boolean = true,
    onPositiveClick: () -> Unit = {},
    onNegativeClick: () -> Unit = {},
) {
    val cardShape = MaterialTheme.shapes.extraLarge
    val cardColors = CardDefaults.cardColors(
        containerColor = MaterialTheme.colorScheme.surface,
        contentColor = MaterialTheme.colorScheme.onSurface,
        disabledContainerColor = MaterialTheme.colorScheme.primary.copy(alpha = 0.38f),
        disabledContentColor = MaterialTheme.colorScheme.onPrimary,
    )
    Card(
        modifier = Modifier.wrapContentHeight(),
        shape = cardShape,
        colors = cardColors,
    ) {
        // verticalScroll lets a long subtitle scroll instead of being clipped on short screens.
        // Padding comes after the scroll, so it scrolls with the content.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .verticalScroll(rememberScrollState())
                .padding(24.dp),
            verticalArrangement = Arrangement.spacedBy(24.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The icon is decorative, so contentDescription is null and screen readers skip it.
            if (iconRes != null) {
                Icon(
                    painter = painterResource(id = iconRes),
                    contentDescription = null,
                    modifier = Modifier.size(40.dp),
                    tint = iconColor,
                )
            }
            // The explicit fontSize of 18.sp overrides the size from the h4 style, while the rest
            // of that style still applies.
            Text(
                text = title,
                color = AppTheme.colors.primary,
                fontSize = 18.sp,
                fontFamily = appFontFamily,
                textAlign = TextAlign.Center,
                style = AppTheme.typography.h4,
            )
            // Only null drops the subtitle and its 24dp gap. An empty string still adds an empty
            // Text and the spacing.
            if (subtitle != null) {
                Text(
                    text = subtitle,
                    color = AppTheme.colors.disabled,
                    fontFamily = appFontFamily,
                    textAlign = TextAlign.Center,
                    style = AppTheme.typography.b1,
                )
            }
            // Stacked layout puts positive above negative. The row layout puts negative on the
            // left and positive on the right.
            if (stackButtons) {
                // A disabled button keeps positiveButtonColor at 38% alpha. The text stays
                // onPrimary at full opacity.
                filledButton(
                    text = positive,
                    modifier = Modifier.fillMaxWidth(),
                    maxLines = 2,
                    colors = ButtonDefaults.buttonColors(
                        containerColor = positiveButtonColor,
                        contentColor = MaterialTheme.colorScheme.onPrimary,
                        disabledContainerColor = positiveButtonColor.copy(alpha = 0.38f),
                        disabledContentColor = MaterialTheme.colorScheme.onPrimary,
                    ),
                    onClick = onPositiveClick,
                )
                // maxLines = 2 lets long labels wrap to a second line before they are cut off.
                secondaryButton(
                    text = negative,
                    modifier = Modifier.fillMaxWidth(),
                    maxLines = 2,
                    onClick = onNegativeClick,
                )
            } else {
                // Both buttons take weight(1f), so they split the width equally after the 16dp
                // gap. For example, 280dp gives 132dp each.
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(16.dp),
                ) {
                    secondaryButton(
                        text = negative,
                        modifier = Modifier.weight(1f),
                        maxLines = 2,
                        onClick = onNegativeClick,
                    )
                    // The side-by-side layout keeps the button's default colors.
                    filledButton(
                        text = positive,
                        modifier = Modifier.weight(1f),
                        maxLines = 2,
                        onClick = onPositiveClick,
                    )
                }
            }
        }
    }
}

/**
 * [decisionDialog] with its buttons stacked: confirm (in [color], which also tints the icon) above
 * dismiss. The dismiss button and, when [dismissable], back press and outside taps call onDismiss.
 */
@Composable
fun DecisionDialog(
    title: String,
    description: String?,
    confirmText: String,
    dismissText: String,
    icon: Int?,
    color: Color,
    dismissable: Boolean,
    onConfirm: () -> Unit,
    onDismiss: () -> Unit,
) {
    decisionDialog(
        title = title,
        subtitle = description,
        positive = confirmText,
        negative = dismissText,
        iconRes = icon,
        iconColor = color,
        positiveButtonColor = color,
        isDismissible = dismissable,
        onPositiveClick = onConfirm,
        onNegativeClick = onDismiss,
        onDismissRequest = onDismiss,
    )
}
