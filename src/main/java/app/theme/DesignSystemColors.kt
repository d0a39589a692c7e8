/*
 * Carries the full design-system color set and maps it onto semantic roles such as text, outline,
 * content and drag handle. Each of the twenty-five constructor values defaults to the Palette
 * swatch of the same name. Callers read roles rather than raw swatches. To retune a role
 * everywhere, change its getter here; to retune a swatch for one theme, pass a different
 * constructor argument. equals, hashCode and toString cover all twenty-five colors.
 */
package app.theme

import androidx.compose.ui.graphics.Color

/**
 * Each default is the Palette getter with the matching name, so DesignSystemColors() reproduces
 * the palette unchanged. A named argument such as grey8 = ... replaces one swatch and every role
 * that reads it.
 */
class DesignSystemColors(
	private val blue: Color = Palette.getBlue(),
	private val blueLight: Color = Palette.getBlueLight(),
	private val blueDark: Color = Palette.getBlueDark(),
	private val green: Color = Palette.getGreen(),
	private val greenLight: Color = Palette.getGreenLight(),
	private val greenDark: Color = Palette.getGreenDark(),
	private val red: Color = Palette.getRed(),
	private val redLight: Color = Palette.getRedLight(),
	private val redDark: Color = Palette.getRedDark(),
	private val yellow: Color = Palette.getYellow(),
	private val yellowLight: Color = Palette.getYellowLight(),
	private val yellowDark: Color = Palette.getYellowDark(),
	private val purple: Color = Palette.getPurple(),
	private val black: Color = Palette.getBlack(),
	private val black20: Color = Palette.getBlack20(),
	private val white: Color = Palette.getWhite(),
	private val grey1: Color = Palette.getGrey1(),
	private val grey2: Color = Palette.getGrey2(),
	private val grey3: Color = Palette.getGrey3(),
	private val grey4: Color = Palette.getGrey4(),
	private val grey5: Color = Palette.getGrey5(),
	private val grey6: Color = Palette.getGrey6(),
	private val grey7: Color = Palette.getGrey7(),
	private val grey8: Color = Palette.getGrey8(),
	private val grey9: Color = Palette.getGrey9()
) {
	/**
	 * blackColor, content and onSurface all return the black swatch, so overriding black recolors
	 * all three.
	 */
	val blackColor: Color
		get() = black

	/** Content and text drawn on a banner or card. */
	val content: Color
		get() = black

	/**
	 * text reads grey8, textPrimary reads grey9 and textSecondary reads grey6, so each text role
	 * follows whichever grey step is passed for it.
	 */
	val text: Color
		get() = grey8

	val textPrimary: Color
		get() = grey9

	val textSecondary: Color
		get() = grey6

	val textAccent: Color
		get() = blue

	/**
	 * outline, outlineDisabled and dragHandle take grey2, grey3 and grey4 in turn. The disabled
	 * outline and the handle therefore sit one and two steps further along the grey ramp than the
	 * normal outline.
	 */
	val outline: Color
		get() = grey2

	/** Text and icons drawn on the surface. */
	val onSurface: Color
		get() = black

	/** A disabled control's outline (list dividers). */
	val outlineDisabled: Color
		get() = grey3

	/** The handle on top of a bottom sheet. */
	val dragHandle: Color
		get() = grey4
	
	/**
	 * The greyNColor getters expose the ramp one to one, for callers that need a specific step
	 * rather than a role.
	 */
	val grey1Color: Color
		get() = grey1

	val grey2Color: Color
		get() = grey2

	val grey3Color: Color
		get() = grey3

	val grey4Color: Color
		get() = grey4

	val grey5Color: Color
		get() = grey5

	val grey6Color: Color
		get() = grey6

	val grey7Color: Color
		get() = grey7

	val grey8Color: Color
		get() = grey8

	val grey9Color: Color
		get() = grey9

	val whiteColor: Color
		get() = white

	val yellowColor: Color
		get() = yellow

	val yellowLightColor: Color
		get() = yellowLight

	/**
	 * Compares all twenty-five swatches in constructor order and fails at the first difference.
	 * Color compares its packed value, so two instances built from equal swatches are equal.
	 */
	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is DesignSystemColors) return false

		if (blue != other.blue) return false
		if (blueLight != other.blueLight) return false
		if (blueDark != other.blueDark) return false
		if (green != other.green) return false
		if (greenLight != other.greenLight) return false
		if (greenDark != other.greenDark) return false
		if (red != other.red) return false
		if (redLight != other.redLight) return false
		if (redDark != other.redDark) return false
		if (yellow != other.yellow) return false
		if (yellowLight != other.yellowLight) return false
		if (yellowDark != other.yellowDark) return false
		if (purple != other.purple) return false
		if (black != other.black) return false
		if (black20 != other.black20) return false
		if (white != other.white) return false
		if (grey1 != other.grey1) return false
		if (grey2 != other.grey2) return false
		if (grey3 != other.grey3) return false
		if (grey4 != other.grey4) return false
		if (grey5 != other.grey5) return false
		if (grey6 != other.grey6) return false
		if (grey7 != other.grey7) return false
		if (grey8 != other.grey8) return false
		if (grey9 != other.grey9) return false

		return true
	}

	/**
	 * Folds the twenty-five swatch hashes with a multiplier of 31, in the order equals uses, so
	 * equal instances always share a hash. The Int arithmetic wraps silently on overflow.
	 */
	override fun hashCode(): Int {
		var result = blue.hashCode()
		result = 31 * result + blueLight.hashCode()
		result = 31 * result + blueDark.hashCode()
		result = 31 * result + green.hashCode()
		result = 31 * result + greenLight.hashCode()
		result = 31 * result + greenDark.hashCode()
		result = 31 * result + red.hashCode()
		result = 31 * result + redLight.hashCode()
		result = 31 * result + redDark.hashCode()
		result = 31 * result + yellow.hashCode()
		result = 31 * result + yellowLight.hashCode()
		result = 31 * result + yellowDark.hashCode()
		result = 31 * result + purple.hashCode()
		result = 31 * result + black.hashCode()
		result = 31 * result + black20.hashCode()
		result = 31 * result + white.hashCode()
		result = 31 * result + grey1.hashCode()
		result = 31 * result + grey2.hashCode()
		result = 31 * result + grey3.hashCode()
		result = 31 * result + grey4.hashCode()
		result = 31 * result + grey5.hashCode()
		result = 31 * result + grey6.hashCode()
		result = 31 * result + grey7.hashCode()
		result = 31 * result + grey8.hashCode()
		result = 31 * result + grey9.hashCode()
		return result
	}

	/**
	 * Prints every swatch under its constructor name, not its role. To find the color behind a
	 * role, look up the swatch that the role's getter returns.
	 */
	override fun toString(): String {
		return "DesignSystemColors(blue=$blue, blueLight=$blueLight, blueDark=$blueDark, green=$green, " +
			"greenLight=$greenLight, greenDark=$greenDark, red=$red, redLight=$redLight, redDark=$redDark, " +
			"yellow=$yellow, yellowLight=$yellowLight, yellowDark=$yellowDark, purple=$purple, black=$black, " +
			"black20=$black20, white=$white, grey1=$grey1, grey2=$grey2, grey3=$grey3, grey4=$grey4, grey5=$grey5, " +
			"grey6=$grey6, grey7=$grey7, grey8=$grey8, grey9=$grey9)"
	}
}
