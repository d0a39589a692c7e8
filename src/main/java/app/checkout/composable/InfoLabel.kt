/*
 * Draws text as a small tag: the given colour fills a rounded rectangle with 4dp corners behind
 * it, and the text takes the theme's tag content colour and tag style.
 */
package app.checkout.composable

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.theme.AppTheme

/** A short note on a subscription card, on a background of the given colour. */
@Composable
internal fun InfoLabel(
    text: String,
    color: Color,
    modifier: Modifier = Modifier,
) {
    // background comes before padding in the chain, so the colour also fills the 8dp by 4dp
    // padding around the text; in the reverse order only the text area would be coloured.
    Text(
        text = text,
        modifier = modifier
            .background(color = color, shape = RoundedCornerShape(4.dp))
            .padding(horizontal = 8.dp, vertical = 4.dp),
        color = AppTheme.colors.tagContent,
        style = AppTheme.typography.tag,
    )
}
