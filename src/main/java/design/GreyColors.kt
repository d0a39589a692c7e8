/*
 * Holds eight grey shades as Int values, and create() fills any shade left null with a fixed
 * default, so callers override only the shades they need.
 */
package design

data class GreyColors(
    val grey100: Int,
    val grey200: Int,
    val grey300: Int,
    val grey400: Int,
    val grey500: Int,
    val grey600: Int,
    val grey800: Int,
    val grey900: Int
) {

    companion object Default {
        /**
         * Hex literals above Int.MAX_VALUE are Long in Kotlin, so each default is narrowed with
         * toInt(), which keeps the same 32 bits as a negative Int.
         */
        fun create(
            grey100: Int? = null,
            grey200: Int? = null,
            grey300: Int? = null,
            grey400: Int? = null,
            grey500: Int? = null,
            grey600: Int? = null,
            grey800: Int? = null,
            grey900: Int? = null
        ): GreyColors =
            GreyColors(
                grey100 ?: 0xFFFFFFFF.toInt(),
                grey200 ?: 0xFFEEEEEE.toInt(),
                grey300 ?: 0xFFDEDEDE.toInt(),
                grey400 ?: 0xFFB6B6B6.toInt(),
                grey500 ?: 0xFF888888.toInt(),
                grey600 ?: 0xFF595959.toInt(),
                grey800 ?: 0xFF333333.toInt(),
                grey900 ?: 0xFF141620.toInt()
            )
    }
}
