/*
 * Value holder for a credits pack, with its amount, price and currency code.
 */
package app.ticketing

data class CreditsPack(
    val id: String,
    val name: String,
    val amount: Double,
    val price: Double,
    val currencyCode: String,
)
