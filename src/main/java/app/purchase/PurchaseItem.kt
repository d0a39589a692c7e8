package app.purchase

/**
 * Interface implemented by data model objects for items that can be purchased.
 */
interface PurchaseItem {
    val id: String
    val name: String
    val currencyCode: String
    val currencyAmount: Double
    val vat: Double

    /**
     * Credits renew every renewalFrequencyAmount steps of renewalFrequencyUnit.
     */
    data class Credits(
        override val id: String,
        override val name: String,
        override val currencyCode: String,
        override val currencyAmount: Double,
        override val vat: Double,
        val renewalFrequencyUnit: RenewalUnit,
        val renewalFrequencyAmount: Int,
        val perk: String
    ) : PurchaseItem

    /**
     * UNKNOWN is the third value beside DAYS and MINUTES.
     */
    enum class RenewalUnit { DAYS, MINUTES, UNKNOWN }
}
