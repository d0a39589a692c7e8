/*
 * Holds eight Float sizes from fontSize00 up to fontSize6. The factory fills each null one with a
 * default, and the defaults rise step by step from 0.875 to 2.027.
 */
package design

data class FontSize(
    val fontSize00: Float,
    val fontSize0: Float,
    val fontSize1: Float,
    val fontSize2: Float,
    val fontSize3: Float,
    val fontSize4: Float,
    val fontSize5: Float,
    val fontSize6: Float,
) {
    companion object {
        /**
         * Only null selects a default, so create(fontSize3 = 2f) stores 2f for fontSize3 and 1.0f
         * for fontSize0.
         */
        fun create(
            fontSize00: Float? = null,
            fontSize0: Float? = null,
            fontSize1: Float? = null,
            fontSize2: Float? = null,
            fontSize3: Float? = null,
            fontSize4: Float? = null,
            fontSize5: Float? = null,
            fontSize6: Float? = null,
        ): FontSize {
            return FontSize(
                fontSize00 = fontSize00 ?: 0.875f,
                fontSize0 = fontSize0 ?: 1.0f,
                fontSize1 = fontSize1 ?: 1.125f,
                fontSize2 = fontSize2 ?: 1.266f,
                fontSize3 = fontSize3 ?: 1.424f,
                fontSize4 = fontSize4 ?: 1.602f,
                fontSize5 = fontSize5 ?: 1.802f,
                fontSize6 = fontSize6 ?: 2.027f,
            )
        }
    }
}
