package ui.buttons

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import app.theme.AppTheme

/**
 * A material 3-styled, reusable borderless button component.
 *
 * @param text The text to be displayed inside the button.
 * @param modifier [Modifier] to be applied to the button.
 * Default [Modifier]
 * @param icon Optional icon [Int]eger id to the left side of the text.
 * Default null.
 * @param color Color of the text and icon. Faded while pressed or disabled.
 * @param textDecoration Optional decoration of the text.
 * Default null.
 * @param maxLines Maximum number of lines of the text.
 * Default 1.
 * @param enabled Whether the button should be eligible to be clicked.
 * Default true.
 * @param onClick Invoked when the button is clicked.
 */
@Composable
fun BorderlessButton(
    text: String,
    modifier: Modifier = Modifier,
    icon: Int? = null,
    color: Color = MaterialTheme.colorScheme.primary,
    textDecoration: TextDecoration? = null,
    maxLines: Int = 1,
    enabled: Boolean = true,
    onClick: () -> Unit
) {
    // Remembered so the same source survives recomposition. It is also handed to clickable, so the
    // pressed state tracks touches on this button.
    val interactionSource = remember { MutableInteractionSource() }
    val isPressed = interactionSource.collectIsPressedAsState()
    // Disabled takes precedence over pressed: alpha 0.38 when disabled, 0.7 while pressed,
    // otherwise the given color unchanged.
    val contentColor =
        if (!enabled) color.copy(alpha = 0.38f)
        else if (isPressed.value) color.copy(alpha = 0.7f)
        else color

    // When disabled, clickable is left off entirely, so no clicks or presses are registered. With
    // indication null there is no ripple, and the alpha change is the only press feedback.
    // Clickable wraps the caller's modifier, so padding set there is inside the touch area.
    val clickableModifier = if (enabled) {
        Modifier.clickable(
            interactionSource = interactionSource,
            indication = null,
            onClick = onClick
        ).then(modifier)
    } else modifier

    // propagateMinConstraints passes any minimum size set on the Box down to the Row.
    Box(
        modifier = clickableModifier,
        contentAlignment = Alignment.Center,
        propagateMinConstraints = true
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            // The icon is decorative (no content description) and shares the text's faded color.
            if (icon != null) {
                Icon(
                    painter = painterResource(id = icon),
                    modifier = Modifier.size(24.dp),
                    contentDescription = null,
                    tint = contentColor
                )
            }
            Text(
                text = text,
                style = AppTheme.typography.button,
                color = contentColor,
                maxLines = maxLines,
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                textDecoration = textDecoration
            )
        }
    }
}
