package app.credits2

/**
 * The credits packs on sale.
 */
data class CreditsPacks(
    val packs: List<CreditsPack>,
) {
    fun containsPack(id: String): Boolean = packs.any { it.id == id }
}
