/*
 * Holds the semantic color tokens, each defaulting to a Palette color, with the tenant, POI,
 * polyline, informative-text and maintenance tokens kept private. Callers reach the tenant and
 * status tokens through the computed role getters in the class body. A GiravoltaTheme call
 * provides one instance to the tree through LocalSemanticColors.
 */
package app.theme

import androidx.compose.ui.graphics.Color

/**
 * Every parameter has a default, so the no-argument constructor gives the Palette set; equals and
 * hashCode include the private tokens too, since they are constructor properties.
 */
data class DesignSystemSemanticColors(
    private val tenant: Color = Palette.getBlue(),
    private val tenantDark: Color = Palette.getBlueDark(),
    private val tenantLight: Color = Palette.getBlueLight(),
    private val poi: Color = Palette.getBlack(),
    private val polyline: Color = Color(0xFF4A90E2),

    val success: Color = Palette.getGreen(),
    val successBackground: Color = Palette.getGreenLight(),
    val successText: Color = Palette.getGreenDark(),

    val error: Color = Palette.getRed(),
    val errorBackground: Color = Palette.getRedLight(),
    val errorText: Color = Palette.getRedDark(),

    val warning: Color = Palette.getYellow(),
    val warningBackground: Color = Palette.getYellowLight(),
    val warningText: Color = Palette.getYellowDark(),

    val informative: Color = Palette.getGrey8(),
    val informativeBackground: Color = Palette.getGrey1(),
    private val informativeText: Color = Palette.getGrey9(),

    private val mantainance: Color = Palette.getPurple()
) {
    /** A banner's roles: primary informs, secondary notes, tertiary warns; each over its container. */
    val primary: Color get() = tenant
    val primaryContainer: Color get() = tenantLight
    /**
     * secondary reads warningText, not warning, so changing warning alone leaves this role
     * unchanged.
     */
    val secondary: Color get() = warningText
    val secondaryContainer: Color get() = warningBackground
    val tertiary: Color get() = error
    val tertiaryContainer: Color get() = errorBackground

    /**
     * important and tertiary both resolve to error, so overriding error changes both at once.
     */
    val important: Color get() = error

    /**
     * info follows tenant, as primary does, rather than the informative group of tokens.
     */
    val info: Color get() = tenant
}
