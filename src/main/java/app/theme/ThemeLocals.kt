package app.theme

import android.annotation.SuppressLint
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf

/**
 * The light Material roles of GiravoltaTheme: BaseThemeColors' Palette defaults.
 */
val light1: BaseThemeColors = BaseThemeColors()

/**
 * The semantic colours GiravoltaTheme provides: DesignSystemSemanticColors' Palette defaults.
 */
val lightSemanticColors: DesignSystemSemanticColors = DesignSystemSemanticColors()

/**
 * A CompositionLocal that exposes the current [DesignSystemColors].
 * Use [DesignSystemTheme.colorScheme] to read it.
 */
@SuppressLint("ComposeCompositionLocalUsage")
val LocalColors: ProvidableCompositionLocal<DesignSystemColors> = staticCompositionLocalOf {
    DesignSystemColors()
}

/**
 * A CompositionLocal that exposes the current [DesignSystemSemanticColors].
 * Use [DesignSystemTheme.colorSemanticScheme] to read it.
 */
@SuppressLint("ComposeCompositionLocalUsage")
val LocalSemanticColors: ProvidableCompositionLocal<DesignSystemSemanticColors> = staticCompositionLocalOf {
    lightSemanticColors
}
