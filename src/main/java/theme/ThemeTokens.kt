package theme

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import app.theme.AppTheme
import app.theme.DesignSystemTheme

/** The design system's tokens as the Compose screens read them from the current theme: colours, text styles and indicator colours. */
object ThemeTokens {
    val colors: Colors
        @Composable get() = Colors(background = AppTheme.colors.surface, text = AppTheme.colors.text)

    val typography: Typography
        @Composable get() = Typography(body = AppTheme.typography.body)

    val indicatorColors: IndicatorColors
        @Composable get() = IndicatorColors(positive = DesignSystemTheme.colorSemanticScheme.success, neutral = AppTheme.colors.disabled)

    class Colors(val background: Color, val text: Color)

    class Typography(val body: TextStyle)

    class IndicatorColors(val positive: Color, val neutral: Color)
}
