/*
 * Exposes design tokens read from ThemeProvider: colors chosen between a light and a dark palette
 * entry, and size values taken straight from the theme's radius and spacing sets. Every getter
 * re-reads ThemeProvider.theme on each access, so nothing is cached and results follow theme or
 * mode changes at call time.
 */
package ui.theme

import design.BrandColors
import design.GreyColors
import design.Radius
import design.Spacing
import theming.ThemeProvider

object ThemeColors {
    private val primaryPalette: GreyColors
        get() = ThemeProvider.theme.colors.grey

    private val secondaryPalette: BrandColors
        get() = ThemeProvider.theme.colors.brand

    private val typography: Radius
        get() = ThemeProvider.theme.radius

    private val shapes: Spacing
        get() = ThemeProvider.theme.spacing

    /**
     * Returns light when ThemeProvider.isLightMode is true, else dark; for example, surfaceColor
     * gives grey200 in light mode and grey600 in dark.
     */
    private fun pickByMode(light: Int, dark: Int): Int =
        if (ThemeProvider.isLightMode) light else dark

    val surfaceColor get() = pickByMode(primaryPalette.grey200, primaryPalette.grey600)

    val outlineColor get() = pickByMode(secondaryPalette.secondary, secondaryPalette.secondaryVariant)
    val textPrimaryColor get() = pickByMode(secondaryPalette.primary, secondaryPalette.primaryVariant)
    /**
     * Takes textPrimaryColor's two brand colors in reverse order: primaryVariant in light mode,
     * primary in dark.
     */
    val textSecondaryColor get() = pickByMode(secondaryPalette.primaryVariant, secondaryPalette.primary)
    /**
     * Both arguments are the same, so this color does not change with the mode; the same holds for
     * successColor, linkColor, badgeColor and iconTint.
     */
    val dividerColor get() = pickByMode(secondaryPalette.active, secondaryPalette.active)

    val accentColor get() = pickByMode(primaryPalette.grey100, primaryPalette.grey900)
    val borderColor get() = pickByMode(primaryPalette.grey800, primaryPalette.grey200)
    val highlightColor get() = pickByMode(primaryPalette.grey100, primaryPalette.grey900)
    val shadowColor get() = pickByMode(primaryPalette.grey200, primaryPalette.grey800)
    val overlayColor get() = pickByMode(primaryPalette.grey300, primaryPalette.grey600)
    val rippleColor get() = pickByMode(primaryPalette.grey600, primaryPalette.grey300)
    val disabledColor get() = pickByMode(primaryPalette.grey300, primaryPalette.grey600)
    val hintColor get() = pickByMode(primaryPalette.grey400, primaryPalette.grey500)
    val errorColor get() = pickByMode(primaryPalette.grey500, primaryPalette.grey400)
    val successColor get() = pickByMode(secondaryPalette.success, secondaryPalette.success)
    val warningColor get() = pickByMode(primaryPalette.grey800, primaryPalette.grey200)
    val infoColor get() = pickByMode(primaryPalette.grey500, primaryPalette.grey200)
    val linkColor get() = pickByMode(primaryPalette.grey100, primaryPalette.grey100)
    val placeholderColor get() = pickByMode(secondaryPalette.secondary, secondaryPalette.secondaryVariant)
    val cardColor get() = pickByMode(secondaryPalette.primary, secondaryPalette.primaryVariant)
    val toolbarColor get() = pickByMode(primaryPalette.grey100, primaryPalette.grey900)
    val badgeColor get() = pickByMode(secondaryPalette.processing, secondaryPalette.processing)



    /**
     * Font sizes return the theme's radius values unchanged and ignore light or dark mode.
     */
    val fontSizeXl get() = typography.radius4

    val fontSizeLg  get() = typography.radius3

    val fontSizeMd get() = typography.radius2

    val fontSizeSm get() = typography.radius1

    val navigationColor get() = pickByMode(primaryPalette.grey100, primaryPalette.grey900)
    val iconTint get() = pickByMode(secondaryPalette.success, secondaryPalette.success)


    /**
     * Corner and spacing values read entries of the theme's spacing set directly, with no mode
     * choice; for example, cornerLarge reads spacing5 and cornerMedium reads spacing6.
     */
    val cornerLarge get() = shapes.spacing5

    val cornerMedium get() =  shapes.spacing6

    val cornerSmall get() = shapes.spacing3

    val spacingLarge get() = shapes.spacing2

    val spacingMedium get() = shapes.spacing1

    val spacingSmall get() = shapes.spacing4

    val spacingTiny get() = shapes.spacing0_5
}
