/*
 * Holds the eight brand color ints of the theme, and its factory lets callers override any subset
 * and keep the rest.
 */
package design

data class BrandColors(
    val primary: Int,
    val primaryVariant: Int,
    val secondary: Int,
    val secondaryVariant: Int,
    val error: Int,
    val processing: Int,
    val success: Int,
    val active: Int,
) {

    companion object {
        /**
         * Only null selects a default, so create(secondary = 0) keeps 0 for secondary and the
         * seven other defaults.
         */
        fun create(
            primary: Int? = null,
            primaryVariant: Int? = null,
            secondary: Int? = null,
            secondaryVariant: Int? = null,
            error: Int? = null,
            processing: Int? = null,
            success: Int? = null,
            active: Int? = null,
        ): BrandColors {
            return BrandColors(
                primary = primary ?: 0xffe75c33.toInt(),
                primaryVariant = primaryVariant ?: 0xffffa886.toInt(),
                secondary = secondary ?: 0xff344d81.toInt(),
                secondaryVariant = secondaryVariant ?: 0xffa1b3d9.toInt(),
                error = error ?: 0xffd93b3b.toInt(),
                processing = processing ?: 0xfff7b53e.toInt(),
                success = success ?: 0xff4eb3b2.toInt(),
                active = active ?: 0xff47a7ff.toInt(),
            )
        }
    }
}
