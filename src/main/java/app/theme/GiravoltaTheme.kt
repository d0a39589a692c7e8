package app.theme

import androidx.compose.material3.ColorScheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider

/**
 * Material roles not listed here keep lightColorScheme defaults.
 */
private val defaultColors = lightColorScheme(
    primary = light1.primary,
    onPrimary = light1.onPrimary,
    secondary = light1.secondary,
    onSecondary = light1.onSecondary,
    error = light1.error,
    onError = light1.onError,
    surface = light1.surface,
    onSurface = light1.onSurface,
    background = light1.background,
    onBackground = light1.onBackground
)

@Composable
fun GiravoltaTheme(
    colors: ColorScheme = defaultColors,
    content: @Composable () -> Unit
) {
    // Design-system locals wrap MaterialTheme so content reads both. The colors parameter changes
    // only the Material scheme, never these locals.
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
