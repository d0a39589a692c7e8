package app.theme

import androidx.compose.runtime.Composable

/**
 * Contains functions to access the current theme values and the DesignSystem design system
 */
object DesignSystemTheme {

    /** Wraps [content] in the design system's theme, so that the values below resolve in it. */
    @Composable
    operator fun invoke(content: @Composable () -> Unit) = GiravoltaTheme(content = content)

    /**
     * Returns the current [DesignSystemColors]s at the call site's position in the hierarchy.
     */
    val colorScheme: DesignSystemColors
        @Composable
        get() = LocalColors.current

    /**
     * Semantic colors come from LocalSemanticColors, which GiravoltaTheme sets to
     * lightSemanticColors.
     */
    val colorSemanticScheme: DesignSystemSemanticColors
        @Composable
        get() = LocalSemanticColors.current

    /**
     * Returns the current [BaseThemeTypography]s at the call site's position in the hierarchy.
     */
    val typography: BaseThemeTypography
        @Composable
        get() = LocalTypography.current

    /** The title and body styles by role, as banners read them. */
    val typographySemanticScheme: AppTypography
        @Composable
        get() = AppTheme.typography

    /**
     * Returns the current [DesignSystemShapes]s at the call site's position in the hierarchy.
     */
    val shapes: DesignSystemShapes
        @Composable
        get() = LocalShapes.current
}
