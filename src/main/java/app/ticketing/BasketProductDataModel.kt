/*
 * One basket line with its product type, price, currency and a discount that is null when none
 * applies.
 */
package app.ticketing

data class BasketProductDataModel(
    val id: String,
    val originalProductId: String,
    val type: ProductType,
    val amount: Double,
    val currency: String,
    val discount: BasketDiscountDataModel?,
)
