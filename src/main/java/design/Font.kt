/*
 * Bundles a font's family, size scale and weight. Null parts get defaults: FontFamily and
 * FontWeight from their no-argument constructors, FontSize from its factory.
 */
package design

data class Font(
    val fontFamily: FontFamily,
    val fontSize: FontSize,
    val fontWeight: FontWeight,
) {
    companion object {
        fun create(
            fontFamily: FontFamily? = null,
            fontSize: FontSize? = null,
            fontWeight: FontWeight? = null,
        ): Font {
            return Font(
                fontFamily = fontFamily ?: FontFamily(),
                fontSize = fontSize ?: FontSize.create(),
                fontWeight = fontWeight ?: FontWeight(),
            )
        }
    }
}
