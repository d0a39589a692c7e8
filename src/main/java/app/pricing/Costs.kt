/*
 * Costs is either the Empty singleton or a Breakdown holding four nullable price strings plus
 * lists of used pass and voucher names; its companion's default resolves to Empty.
 */
package app.pricing

interface Costs {
    object Empty : Costs
    /**
     * Prices are kept as strings, so null ones print as null.
     */
    data class Breakdown(
        val paidPrice: String?,
        val productPrice: String?,
        val creditsUsed: String?,
        val discountPrice: String?,
        val usedPassNames: List<String>,
        val usedVoucherNames: List<String>
    ) : Costs {
        // Printed under the name "Costs".
        override fun toString(): String =
            "Costs(paidPrice=$paidPrice, productPrice=$productPrice, creditsUsed=$creditsUsed, " +
                "discountPrice=$discountPrice, usedPassNames=$usedPassNames, usedVoucherNames=$usedVoucherNames)"
    }

    companion object {
        val default: Costs = Empty
    }
}
