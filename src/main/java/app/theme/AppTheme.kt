/*
 * Defines the app's Compose theme: colour and type classes with default values from the palette,
 * composition locals that carry them, and the AppTheme function that provides them together with a
 * Material light colour scheme. Screens wrap their content in AppTheme and read values through the
 * AppTheme object, whose getters resolve the current providers at the call site.
 */
package app.theme

import androidx.compose.material3.ColorScheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.Immutable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/**
 * The app's colours by role, from the palette.
 */
@Immutable
class AppColors(
    val primary: Color = Palette.getGrey8(),
    val secondary: Color = Palette.getGrey6(),
    val tertiary: Color = Palette.getBlue(),
    val surface: Color = Palette.getWhite(),
    val text: Color = Palette.getGrey8(),
    val textPrimary: Color = Palette.getGrey8(),
    val textSecondary: Color = Palette.getGrey6(),
    val textTertiary: Color = Palette.getGrey4(),
    val divider: Color = Palette.getGrey2(),
    val backgroundSecondary: Color = Palette.getGrey1(),
    val cardBackground: Color = Palette.getWhite(),
    val imageBackground: Color = Palette.getGrey1(),
    val disabled: Color = Palette.getGrey3(),
    val info: Color = Palette.getBlueLight(),
    val tagBorder: Color = Palette.getBlue(),
    val tagBackground: Color = Palette.getBlueLight(),
    val tagContent: Color = Palette.getGrey8(),
)

/**
 * Colours for accents, errors and progress indicators, kept apart from the role colours in
 * AppColors.
 */
@Immutable
class AppExtendedColors(
    val accent: Color = Palette.getBlue(),
    val error: Color = Palette.getRed(),
    val progressIndicator: Color = Palette.getBlue(),
)

/**
 * Holds the highlight colour alone.
 */
@Immutable
class AppAccentColors(
    val highlight: Color = Palette.getYellow(),
)

/**
 * The app's text styles by role.
 */
@Immutable
class AppTypography(
    val h1: TextStyle = TextStyle(fontSize = 28.sp, fontWeight = FontWeight.Bold),
    val h4: TextStyle = TextStyle(fontSize = 20.sp, fontWeight = FontWeight.Bold),
    val headline: TextStyle = TextStyle(fontSize = 24.sp, fontWeight = FontWeight.Bold),
    val title: TextStyle = TextStyle(fontSize = 18.sp, fontWeight = FontWeight.SemiBold),
    val titleLarge: TextStyle = TextStyle(fontSize = 22.sp, fontWeight = FontWeight.SemiBold),
    val titleMedium: TextStyle = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.SemiBold),
    val body: TextStyle = TextStyle(fontSize = 14.sp),
    val body1: TextStyle = TextStyle(fontSize = 16.sp),
    val b1: TextStyle = TextStyle(fontSize = 16.sp),
    val bodyLarge: TextStyle = TextStyle(fontSize = 16.sp),
    val bodyMedium: TextStyle = TextStyle(fontSize = 14.sp),
    val caption: TextStyle = TextStyle(fontSize = 12.sp),
    val tag: TextStyle = TextStyle(fontSize = 12.sp, fontWeight = FontWeight.SemiBold),
    val button: TextStyle = TextStyle(fontSize = 14.sp, fontWeight = FontWeight.SemiBold),
)

/**
 * Each default is a fresh instance, so reads outside AppTheme still get the palette values instead
 * of failing.
 */
private val LocalAppColors = staticCompositionLocalOf { AppColors() }
private val LocalAppExtendedColors = staticCompositionLocalOf { AppExtendedColors() }
private val LocalAppAccentColors = staticCompositionLocalOf { AppAccentColors() }
private val LocalAppTypography = staticCompositionLocalOf { AppTypography() }

/**
 * Light scheme only. Primary and secondary share one grey, and roles not named here keep
 * Material's light defaults.
 */
private val appColorScheme = lightColorScheme(
    primary = Palette.getGrey8(),
    onPrimary = Palette.getWhite(),
    secondary = Palette.getGrey8(),
    onSecondary = Palette.getWhite(),
    error = Palette.getRed(),
    onError = Palette.getWhite(),
    surface = Palette.getWhite(),
    onSurface = Palette.getGrey8(),
    background = Palette.getWhite(),
    onBackground = Palette.getGrey8(),
    outline = Palette.getGrey3(),
)

/**
 * The app's Compose theme: Material colours plus the app's own colours and text styles.
 */
@Composable
fun AppTheme(content: @Composable () -> Unit) {
    // Provides fresh instances built from their defaults, so every screen under AppTheme sees the
    // same palette values.
    CompositionLocalProvider(
        LocalAppColors provides AppColors(),
        LocalAppExtendedColors provides AppExtendedColors(),
        LocalAppAccentColors provides AppAccentColors(),
        LocalAppTypography provides AppTypography(),
    ) {
        // MaterialTheme sits inside the providers, so content can read both Material and app
        // values.
        MaterialTheme(colorScheme = appColorScheme, content = content)
    }
}

/**
 * The current theme values at the call site.
 */
object AppTheme {
    val colorScheme: ColorScheme
        @Composable
        get() = MaterialTheme.colorScheme

    /**
     * Example: AppTheme.colors.primary inside AppTheme returns Palette.getGrey8(), the default
     * supplied by the provider above.
     */
    val colors: AppColors
        @Composable
        get() = LocalAppColors.current

    val extendedColors: AppExtendedColors
        @Composable
        get() = LocalAppExtendedColors.current

    val accentColors: AppAccentColors
        @Composable
        get() = LocalAppAccentColors.current

    /**
     * The function and this object share the name AppTheme: a call with a lambda picks the
     * function, and a property access picks the object.
     */
    val typography: AppTypography
        @Composable
        get() = LocalAppTypography.current
}
