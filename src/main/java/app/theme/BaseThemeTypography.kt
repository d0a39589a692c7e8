/*
 * Bundles nine text styles for a theme and exposes them through read-only properties. Several
 * properties are alternate names for the same style, so callers using different naming schemes get
 * identical results. No style has a default, so each must be passed in. equals, hashCode and
 * toString cover all nine constructor values, so two instances built from equal styles compare
 * equal.
 */
package app.theme

import androidx.compose.ui.text.TextStyle

class BaseThemeTypography(
	private val body: TextStyle,
	private val bodySemiBold: TextStyle,
	private val bodySmall: TextStyle,
	private val bodySmallSemiBold: TextStyle,
	private val bodyXSmall: TextStyle,
	private val header4: TextStyle,
	private val header5: TextStyle,
	private val header6: TextStyle,
	private val link: TextStyle
) {

	/**
	 * bodyStyle, bodyRegular, regular and bodyLarge all return the same body style, so changing
	 * the body argument changes all four at once.
	 */
	val bodyStyle: TextStyle
		get() = body

	val bodyRegular: TextStyle
		get() = body

	/** The regular body text, as list rows read it. */
	val regular: TextStyle
		get() = body

	/** Semi-bold body text for titles that stand out. */
	val highEmphasis: TextStyle
		get() = bodySemiBold

	/**
	 * bodyBold returns the semi-bold body style, the same as highEmphasis and bodySemiBoldStyle,
	 * not a separate bold weight.
	 */
	val bodyBold: TextStyle
		get() = bodySemiBold

	val bodyLarge: TextStyle
		get() = body

	/**
	 * headlineSmall and headerMedium both resolve to header5, while headerLarge resolves to
	 * header6.
	 */
	val headlineSmall: TextStyle
		get() = header5

	val bodySemiBoldStyle: TextStyle
		get() = bodySemiBold

	val bodySmallStyle: TextStyle
		get() = bodySmall

	val bodySmallSemiBoldStyle: TextStyle
		get() = bodySmallSemiBold

	val bodyXSmallStyle: TextStyle
		get() = bodyXSmall
	
	val headerMedium: TextStyle
		get() = header5
		
	val headerLarge: TextStyle
		get() = header6

	/**
	 * Checks the nine styles in constructor order and stops at the first that differs. TextStyle
	 * compares by its attributes, so separately built but identical styles match.
	 */
	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is BaseThemeTypography) return false

		if (body != other.body) return false
		if (bodySemiBold != other.bodySemiBold) return false
		if (bodySmall != other.bodySmall) return false
		if (bodySmallSemiBold != other.bodySmallSemiBold) return false
		if (bodyXSmall != other.bodyXSmall) return false
		if (header4 != other.header4) return false
		if (header5 != other.header5) return false
		if (header6 != other.header6) return false
		if (link != other.link) return false

		return true
	}

	/**
	 * Combines the nine style hashes with a multiplier of 31, in the same order equals checks
	 * them, which keeps the hashes of equal instances equal.
	 */
	override fun hashCode(): Int {
		var result = body.hashCode()
		result = 31 * result + bodySemiBold.hashCode()
		result = 31 * result + bodySmall.hashCode()
		result = 31 * result + bodySmallSemiBold.hashCode()
		result = 31 * result + bodyXSmall.hashCode()
		result = 31 * result + header4.hashCode()
		result = 31 * result + header5.hashCode()
		result = 31 * result + header6.hashCode()
		result = 31 * result + link.hashCode()
		return result
	}

	override fun toString(): String {
		return "BaseThemeTypography(body=$body, bodySemiBold=$bodySemiBold, bodySmall=$bodySmall, " +
			"bodySmallSemiBold=$bodySmallSemiBold, bodyXSmall=$bodyXSmall, header4=$header4, header5=$header5, " +
			"header6=$header6, link=$link)"
	}
}
