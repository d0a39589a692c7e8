/*
 * Holds a basket's total, currency and products.
 */
package app.ticketing

data class BasketDataModel(
    val id: String,
    val amount: Double,
    val currency: String,
    val products: List<BasketProductDataModel>,
) {

    /**
     * Computed once at construction, null for an empty list, and left out of equals, hashCode and
     * copy.
     */
    val firstProduct: BasketProductDataModel? = products.firstOrNull()

    /**
     * Throws NoSuchElementException on an empty list, unlike firstProduct.
     */
    fun getProduct() = products.first()
}
