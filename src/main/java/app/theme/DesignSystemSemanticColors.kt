package app.theme

import androidx.compose.ui.graphics.Color

/**
 * Semantic palette read through DesignSystemTheme.colorSemanticScheme. Private entries cannot be
 * read outside this class, so callers reach only the public status colors.
 */
data class DesignSystemSemanticColors(
    private val tenant: Color = blue,
    private val tenantDark: Color = blueDark,
    private val tenantLight: Color = blueLight,
    private val poi: Color = black,
    private val polyline: Color = Color(0xFF4A90E2),

    val success: Color = green,
    val successBackground: Color = greenLight,
    val successText: Color = greenDark,

    val error: Color = red,
    val errorBackground: Color = redLight,
    val errorText: Color = redDark,

    val warning: Color = yellow,
    val warningBackground: Color = yellowLight,
    val warningText: Color = yellowDark,

    val informative: Color = grey8,
    val informativeBackground: Color = grey1,
    private val informativeText: Color = grey9,

    private val mantainance: Color = purple
)
