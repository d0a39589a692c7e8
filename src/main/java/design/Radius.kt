/*
 * Holds four radius steps, and create() uses 4, 8, 16 and 400 for any argument left null.
 */
package design

data class Radius(
    val radius1: Int,
    val radius2: Int,
    val radius3: Int,
    val radius4: Int,
) {

    companion object Default {
        /**
         * Only null falls back to a default, so create(radius2 = 12) gives 4, 12, 16, 400.
         */
        fun create(
            radius1: Int? = null,
            radius2: Int? = null,
            radius3: Int? = null,
            radius4: Int? = null
        ): Radius =
            Radius(
                radius1 ?: 4,
                radius2 ?: 8,
                radius3 ?: 16,
                radius4 ?: 400
            )
    }
}
