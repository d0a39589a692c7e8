/*
 * Builds a design-system theme from host-supplied colours and installs it through ThemeProvider.
 * It picks different grey slots depending on whether the resources report night mode.
 */
package com.welnolin.idcheckio.sdk.utils

import android.content.res.Configuration
import android.content.res.Resources
import design.BrandColors
import design.Colors
import design.GreyColors
import design.ThemeTokens
import theming.ThemeProvider

internal object DesignSystemUtils {

    fun setupWith(res: Resources, primaryColor: Int, foregroundColor: Int, textColor: Int?, titleColor: Int?) {
        val foregroundContrast = ImageUtils.getContrastColor(foregroundColor)

        // A missing text or title colour falls back to a colour that contrasts with the
        // foreground, computed by ImageUtils.getContrastColor.
        val text = textColor ?: foregroundContrast
        val title = titleColor ?: foregroundContrast

        val night = (res.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES

        val brandColors = BrandColors.create(
            primary = primaryColor,
            secondaryVariant = primaryColor,
            success  = primaryColor,
        )

        // Day and night fill different grey slots. For example, night puts foregroundColor into
        // grey900, where day uses grey100.
        val greys = if (!night) GreyColors.create(
            grey100  = foregroundColor,
            grey200 = primaryColor,
            grey700 = text,
            grey800 = title,
        ) else GreyColors.create(
            grey200 = title,
            grey300 = text,
            grey900 = foregroundColor,
        )

        val tokens = ThemeTokens(
            colors = Colors(brand = brandColors, grey = greys)
        )

        // Only a day-mode theme is registered as the default.
        ThemeProvider.setTheme(tokens, setAsDefault = !night)
    }
}
