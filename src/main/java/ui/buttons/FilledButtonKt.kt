package ui.buttons

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import app.theme.AppTheme

/**
 * A material 3-styled, reusable filled button with an optional icon before or after the text.
 *
 * @param text The text to be displayed inside the button.
 * @param modifier [Modifier] to be applied to the button. Default [Modifier].
 * @param maxLines Maximum number of lines of the text. Default is 1.
 * @param icon Optional vector resource id, drawn as an [Icon].
 * @param image Optional drawable resource id, drawn as an [Image]. Only used when [icon] is null.
 * @param iconPosition Specifies whether the icon is placed at the [ButtonIconPosition.START] or [ButtonIconPosition.END]. Default is [ButtonIconPosition.END].
 * @param enabled Whether the button is enabled for interaction. Default is true.
 * @param contentColor The color of the text.
 * @param colors The container and content colors of the button in its enabled and disabled states.
 * @param onClick Invoked when the button is clicked.
 */
@Composable
fun FilledButton(
    text: String,
    modifier: Modifier = Modifier,
    maxLines: Int = 1,
    icon: Int? = null,
    image: Int? = null,
    iconPosition: ButtonIconPosition = ButtonIconPosition.END,
    enabled: Boolean = true,
    contentColor: Color = MaterialTheme.colorScheme.onPrimary,
    colors: ButtonColors = ButtonDefaults.buttonColors(
        containerColor = MaterialTheme.colorScheme.primary,
        contentColor = MaterialTheme.colorScheme.onPrimary,
        disabledContentColor = MaterialTheme.colorScheme.onPrimary,
        disabledContainerColor = MaterialTheme.colorScheme.primary.copy(alpha = 0.38f)
    ),
    onClick: () -> Unit,
) {
    // The content lambda lays its children out in a row: graphic, gap, text, in the order emitted.
    // Padding is 24dp left and right and 12dp top and bottom.
    Button(
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        shape = CircleShape,
        colors = colors,
        contentPadding = PaddingValues(
            start = 24.dp,
            end = 24.dp,
            top = 12.dp,
            bottom = 12.dp
        ),
        content = {
            if (iconPosition == ButtonIconPosition.START && icon != null) {
                // icon wins over image, so image is drawn only when icon is null. With neither
                // set, no graphic and no spacer appear.
                Icon(
                    imageVector = ImageVector.vectorResource(id = icon),
                    contentDescription = null,
                    modifier = Modifier
                        .size(size = 20.dp)
                )
                // The 12dp gap is added only alongside a graphic, so a text-only button has no
                // stray space.
                Spacer(modifier = Modifier.width(width = 12.dp))
            } else if (iconPosition == ButtonIconPosition.START && image != null) {
                // Image is not tinted, so the drawable keeps its own colors, unlike Icon.
                Image(
                    painter = painterResource(id = image),
                    contentDescription = null,
                    modifier = Modifier
                        .size(size = 20.dp)
                )
                Spacer(modifier = Modifier.width(width = 12.dp))
            }
            Text(
                text = text,
                modifier = Modifier
                    .wrapContentHeight(),
                style = AppTheme.typography.button,
                color = contentColor,
                fontSize = 16.sp,
                lineHeight = 22.sp,
                textAlign = TextAlign.Start,
                overflow = TextOverflow.Ellipsis,
                maxLines = maxLines,
            )
            if (iconPosition == ButtonIconPosition.END && icon != null) {
                // At END the gap goes before the graphic, mirroring the START order.
                Spacer(modifier = Modifier.width(width = 12.dp))
                Icon(
                    imageVector = ImageVector.vectorResource(id = icon),
                    contentDescription = null,
                    modifier = Modifier
                        .size(size = 20.dp)
                )
            } else if (iconPosition == ButtonIconPosition.END && image != null) {
                Spacer(modifier = Modifier.width(width = 12.dp))
                Image(
                    painter = painterResource(id = image),
                    contentDescription = null,
                    modifier = Modifier
                        .size(size = 20.dp)
                )
            }
        }
    )
}
