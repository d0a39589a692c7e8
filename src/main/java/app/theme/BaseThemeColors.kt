/*
 * Holds a theme's ten role colors: primary, secondary, error, surface and background, plus the
 * color drawn on each. Every one defaults to a Palette swatch, so a caller overrides only the
 * roles it needs. The values are private constructor arguments read through matching ...Color
 * properties, so they can't change after construction. equals, hashCode and toString cover all
 * ten, which gives the class value semantics: two instances built from the same colors compare
 * equal and hash alike.
 */
package app.theme

import androidx.compose.ui.graphics.Color

/**
 * The defaults give primary and secondary both grey8 with white on top, surface and background
 * both white with grey8 on top, and error red with redLight as onError.
 */
class BaseThemeColors(
    private val primary: Color = Palette.getGrey8(),
    private val onPrimary: Color = Palette.getWhite(),
    private val secondary: Color = Palette.getGrey8(),
    private val onSecondary: Color = Palette.getWhite(),
    private val error: Color = Palette.getRed(),
    private val onError: Color = Palette.getRedLight(),
    private val surface: Color = Palette.getWhite(),
    private val onSurface: Color = Palette.getGrey8(),
    private val background: Color = Palette.getWhite(),
    private val onBackground: Color = Palette.getGrey8()
) {

	val primaryColor: Color
		get() = primary
	val onPrimaryColor: Color
		get() = onPrimary
	val secondaryColor: Color
		get() = secondary
	val onSecondaryColor: Color
		get() = onSecondary
	val errorColor: Color
		get() = error
	val onErrorColor: Color
		get() = onError
	val surfaceColor: Color
		get() = surface
	val onSurfaceColor: Color
		get() = onSurface
	val backgroundColor: Color
		get() = background
	val onBackgroundColor: Color
		get() = onBackground

	/**
	 * The identity check skips the work when both sides are one instance. After that the ten
	 * colors are compared in constructor order, and the first mismatch returns false.
	 */
	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is BaseThemeColors) return false

		if (primary != other.primary) return false
		if (onPrimary != other.onPrimary) return false
		if (secondary != other.secondary) return false
		if (onSecondary != other.onSecondary) return false
		if (error != other.error) return false
		if (onError != other.onError) return false
		if (surface != other.surface) return false
		if (onSurface != other.onSurface) return false
		if (background != other.background) return false
		if (onBackground != other.onBackground) return false

		return true
	}

	/**
	 * Folds the ten color hashes with a multiplier of 31, in the order equals compares them, so
	 * equal instances get equal hashes. Int overflow just wraps.
	 */
	override fun hashCode(): Int {
		var result = primary.hashCode()
		result = 31 * result + onPrimary.hashCode()
		result = 31 * result + secondary.hashCode()
		result = 31 * result + onSecondary.hashCode()
		result = 31 * result + error.hashCode()
		result = 31 * result + onError.hashCode()
		result = 31 * result + surface.hashCode()
		result = 31 * result + onSurface.hashCode()
		result = 31 * result + background.hashCode()
		result = 31 * result + onBackground.hashCode()
		return result
	}

	override fun toString(): String {
		return "BaseThemeColors(primary=$primary, onPrimary=$onPrimary, secondary=$secondary, " +
			"onSecondary=$onSecondary, error=$error, onError=$onError, surface=$surface, onSurface=$onSurface, " +
			"background=$background, onBackground=$onBackground)"
	}
}
