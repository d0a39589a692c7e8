/*
 * Groups the checkout widget's colours, text styles and tag colours into small holders. Each
 * getter builds a new holder from the current AppTheme on every read.
 */
package theme

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import app.theme.AppTheme

/** The checkout widget's theme values, taken from the app's theme. */
object ElectricQSTheme {
    class Colors(val background: Color, val accent: Color, val onBackground: Color, val textPrimary: Color)
    /**
     * bodySmall is the app's caption. bodySmallBold is that caption in bold at 12sp.
     */
    class Typography(val bodyMedium: TextStyle, val bodySmall: TextStyle, val bodySmallBold: TextStyle)
    class TagColors(val content: Color, val background: Color, val border: Color)

    val colors: Colors
        @Composable
        get() = Colors(AppTheme.colorScheme.background, AppTheme.extendedColors.accent, AppTheme.colorScheme.onBackground, AppTheme.colors.textPrimary)

    val typography: Typography
        @Composable
        get() = Typography(AppTheme.typography.bodyMedium, AppTheme.typography.caption, AppTheme.typography.caption.copy(fontWeight = FontWeight.Bold, fontSize = 12.sp))

    /**
     * The tag holder maps to the app's three tag colours in order: content, background, border.
     */
    val tagColors: TagColors
        @Composable
        get() = TagColors(AppTheme.colors.tagContent, AppTheme.colors.tagBackground, AppTheme.colors.tagBorder)
}
