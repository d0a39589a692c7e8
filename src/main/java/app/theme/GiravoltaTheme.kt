/*
 * Builds the root theme: it turns light1's colors into a Material3 light scheme, and it provides
 * the semantic and base design colors through composition locals so content below can read both.
 */
package app.theme

import androidx.compose.material3.ColorScheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider

/**
 * This scheme is built once and shared by every call that omits colors.
 */
private val defaultColors = lightColorScheme(
    primary = light1.primaryColor,
    onPrimary = light1.onPrimaryColor,
    secondary = light1.secondaryColor,
    onSecondary = light1.onSecondaryColor,
    error = light1.errorColor,
    onError = light1.onErrorColor,
    surface = light1.surfaceColor,
    onSurface = light1.onSurfaceColor,
    background = light1.backgroundColor,
    onBackground = light1.onBackgroundColor
)

@Composable
fun GiravoltaTheme(
    colors: ColorScheme = defaultColors,
    content: @Composable () -> Unit
) {
    // The semantic and base colors are fixed here; the colors argument reaches only MaterialTheme.
    CompositionLocalProvider(
        LocalSemanticColors provides lightSemanticColors,
        LocalColors provides DesignSystemColors()
    ) {
        MaterialTheme(
            colorScheme = colors,
            content = { content() }
        )
    }
}
