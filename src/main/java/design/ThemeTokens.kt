/*
 * Groups color, radius, spacing and font tokens, each defaulting to its own create() result;
 * scaleFont returns a copy with every font size multiplied by 16 and the other groups unchanged.
 */
package design

data class ThemeTokens(
    val colors: Colors = Colors.create(),
    val radius: Radius = Radius.create(),
    val spacing: Spacing = Spacing.create(),
    val font: Font = Font.create(),
) {

    companion object Default {

    }

    /**
     * Returns a new instance and leaves this one unchanged, so a fontSize1 of 0.875 becomes 14.0,
     * and calling it on the result again scales by 256 in total.
     */
    fun scaleFont(): ThemeTokens =
        copy(
            font =
                font.copy(
                    fontSize =
                        FontSize(
                            fontSize0 = font.fontSize.fontSize0 * 16f,
                            fontSize00 = font.fontSize.fontSize00 * 16f,
                            fontSize1 = font.fontSize.fontSize1 * 16f,
                            fontSize2 = font.fontSize.fontSize2 * 16f,
                            fontSize3 = font.fontSize.fontSize3 * 16f,
                            fontSize4 = font.fontSize.fontSize4 * 16f,
                            fontSize5 = font.fontSize.fontSize5 * 16f,
                            fontSize6 = font.fontSize.fontSize6 * 16f,
                        ),
                ),
        )
}
