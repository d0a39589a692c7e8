/*
 * Draws text as a tag with a 1 dp border and a filled background that share the same 8 dp rounded
 * corner shape. Inner padding sits inside them, and the colors and text style come from AppTheme.
 */
package ui.tag

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.theme.AppTheme

@Composable
fun DiscountTag(
    text: String,
    modifier: Modifier = Modifier,
) {
    val colorScheme = AppTheme.colors
    // Border and background come before padding in the modifier chain, so they span the padded
    // area. Moving padding earlier would shrink the outline onto the bare text.
    Text(
        text = text,
        modifier = modifier
            .border(
                width = 1.dp,
                color = colorScheme.tagBorder,
                shape = RoundedCornerShape(8.dp),
            )
            .background(color = colorScheme.tagBackground, shape = RoundedCornerShape(8.dp))
            .padding(horizontal = 8.dp, vertical = 4.dp),
        color = colorScheme.tagContent,
        textAlign = TextAlign.Center,
        style = AppTheme.typography.tag,
    )
}
