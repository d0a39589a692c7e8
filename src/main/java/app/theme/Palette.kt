/*
 * Defines the app's fixed color swatches as ARGB constants in one object and hands each out
 * through its own getter, so the theme classes take their defaults from here instead of repeating
 * literals. The swatches are built once, when the object is first used, and are never reassigned,
 * so each getter returns the same value on every call. Blue, green, red and yellow each come as a
 * base, light and dark trio. The greys run from grey1 to grey9, and there is one purple, one
 * black, one translucent black and one white.
 */
package app.theme

import androidx.compose.ui.graphics.Color

object Palette {

    /**
     * Each literal is 0xAARRGGBB, and an alpha byte of FF makes the swatch fully opaque.
     */
    private val blue = Color(0xFF3C67FF)
    private val blueLight = Color(0xFFC5D1FF)
    private val blueDark = Color(0xFF2948B2)

    private val green = Color(0xFF1FCE84)
    private val greenLight = Color(0xFFE8FAF2)
    private val greenDark = Color(0xFF14905C)

    private val red = Color(0xFFEB574A)
    private val redLight = Color(0xFFFDEDED)
    private val redDark = Color(0xFFA43D33)

    private val yellow = Color(0xFFFBAD44)
    private val yellowLight = Color(0xFFFFF7EC)
    private val yellowDark = Color(0xFFD49339)

    private val purple = Color(0xFF9734E1)

    private val black = Color(0xFF000000)
    /**
     * An alpha of 0x33 is 51 out of 255, or 20% opacity, which gives black20 its name; whatever is
     * drawn beneath it stays visible.
     */
    private val black20 = Color(0x33000000)

    private val white = Color(0xFFFFFFFF)

    private val grey1 = Color(0xFFF5F9FB)
    private val grey2 = Color(0xFFE6EDF2)
    private val grey3 = Color(0xFFD8DCE3)

    private val grey4 = Color(0xFFBEC3CC)
    private val grey5 = Color(0xFFA1A7B3)
    private val grey6 = Color(0xFF828A99)
    private val grey7 = Color(0xFF4F5766)
    private val grey8 = Color(0xFF2F3541)
    private val grey9 = Color(0xFF12151C)

    /**
     * The getters are plain reads of the private values, listed alphabetically; adding a swatch
     * means adding both the value and its getter.
     */
    fun getBlack(): Color {
        return black
    }

    fun getBlack20(): Color {
        return black20
    }

    fun getBlue(): Color {
        return blue
    }

    fun getBlueDark(): Color {
        return blueDark
    }

    fun getBlueLight(): Color {
        return blueLight
    }

    fun getGreen(): Color {
        return green
    }

    fun getGreenDark(): Color {
        return greenDark
    }

    fun getGreenLight(): Color {
        return greenLight
    }

    fun getGrey1(): Color {
        return grey1
    }

    fun getGrey2(): Color {
        return grey2
    }

    fun getGrey3(): Color {
        return grey3
    }

    fun getGrey4(): Color {
        return grey4
    }

    fun getGrey5(): Color {
        return grey5
    }

    fun getGrey6(): Color {
        return grey6
    }

    fun getGrey7(): Color {
        return grey7
    }

    fun getGrey8(): Color {
        return grey8
    }

    fun getGrey9(): Color {
        return grey9
    }

    fun getPurple(): Color {
        return purple
    }

    fun getRed(): Color {
        return red
    }

    fun getRedDark(): Color {
        return redDark
    }

    fun getRedLight(): Color {
        return redLight
    }

    fun getWhite(): Color {
        return white
    }

    fun getYellow(): Color {
        return yellow
    }

    fun getYellowDark(): Color {
        return yellowDark
    }

    fun getYellowLight(): Color {
        return yellowLight
    }
}
