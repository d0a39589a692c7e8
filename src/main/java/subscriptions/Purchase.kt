/*
 * Sealed purchase offer; unlike Credit.Credits, every price and renewal field here is non-null,
 * and vat is kept as a separate Double.
 */
package subscriptions

sealed interface Purchase {

    data class Credits(
        val id: String,
        val name: String,
        val currencyCode: String,
        val currencyAmount: Double,
        val vat: Double,
        val renewalFrequencyUnit: FrequencyUnit,
        val renewalFrequencyAmount: Int,
        val perk: String
    ) : Purchase
}
