package app.credits2

/**
 * A credits pack on sale: its credits amount, price and currency, whether it is highlighted and
 * where it stands in the list.
 */
data class CreditsPack(
    val id: String,
    val name: String,
    val amount: Double,
    val price: Double,
    val highlighted: Boolean,
    val displayOrder: Int,
    val currencyCode: String,
)
