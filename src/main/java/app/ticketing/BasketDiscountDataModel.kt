/*
 * Discount on a basket product, with its voucher code, amount and currency.
 */
package app.ticketing

data class BasketDiscountDataModel(
    val id: String,
    val originalVoucherId: String,
    val code: String,
    val amount: Double,
    val currency: String,
)
