package com.welnolin.idcheckio.sdk.utils.svg

/**
 * The colour that replaces the default colour of the SDK's vector art, set from the theme.
 */
object SvgColorReplacer {
    @Volatile
    private var replacement: Pair<Int, Int>? = null

    fun setColorReplacement(defaultColor: Int, newColor: Int) {
        replacement = defaultColor to newColor
    }

    /** [color], or its replacement when it is the default colour. */
    fun replace(color: Int): Int = replacement?.takeIf { it.first == color }?.second ?: color
}
