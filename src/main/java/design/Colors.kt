/*
 * Combines brand and grey palettes, and a null palette falls back to that palette's own
 * all-default factory result.
 */
package design

data class Colors(
    val brand: BrandColors,
    val grey: GreyColors,
){
    companion object{
        fun create(
            brand: BrandColors? = null,
            grey: GreyColors? = null,
        ): Colors {
            return Colors(
                brand = brand ?: BrandColors.create(),
                grey = grey ?: GreyColors.create(),
            )
        }
    }
}
