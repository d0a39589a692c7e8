/*
 * Holds seven spacing steps, and create() fills each null argument with a default, where
 * spacing0_5 is half of spacing1.
 */
package design

data class Spacing(
    val spacing0_5: Int,
    val spacing1: Int,
    val spacing2: Int,
    val spacing3: Int,
    val spacing4: Int,
    val spacing5: Int,
    val spacing6: Int
) {
    companion object Default {

        /**
         * The defaults are 4, 8, 16, 24, 32, 40 and 48, and an explicit value, zero included, is
         * kept, so create(spacing3 = 20) changes only spacing3.
         */
        fun create(
            spacing0_5: Int? = null,
            spacing1: Int? = null,
            spacing2: Int? = null,
            spacing3: Int? = null,
            spacing4: Int? = null,
            spacing5: Int? = null,
            spacing6: Int? = null
        ) : Spacing = Spacing(
            spacing0_5 ?: 4,
            spacing1 ?: 8,
            spacing2 ?: 16,
            spacing3 ?: 24,
            spacing4 ?: 32,
            spacing5 ?: 40,
            spacing6 ?: 48
        )
    }
}
