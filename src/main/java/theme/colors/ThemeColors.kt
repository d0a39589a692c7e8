/*
 * Defines the light and dark color sets, passing brand colors into the shared theme types.
 */
package theme.colors

import androidx.compose.ui.graphics.Color
import app.theme.BaseThemeColors
import app.theme.DesignSystemSemanticColors
import app.theme.defaultColor

val lightColors = BaseThemeColors(Color(0xFF001E50))

val darkColors = DesignSystemSemanticColors(
    Color(0xFFF001E50),
    Color(0xFF001538),
    Color(0xFFB3BCCB),
    defaultColor()
)
