/*
 * Groups a tariff's time and distance rates, fees and per-language descriptions, and derives its
 * unlock fee.
 */
package app.payment

import app.ui.util.normalizeText

data class Tariff(
    val id: String,
    val name: String,
    val currency: String,
    val vat: Double,
    val descriptions: List<TariffDescription>,
    val timeRates: List<Time>,
    val distanceRates: List<Distance>,
    val fees: List<Fee>
) {
    /**
     * Zero when no fee carries the UNLOCK_FEE name.
     */
    val unlockFee: Double = fees.find { it.name == FeeCode.UNLOCK_FEE.value }?.amount ?: 0.0
    val unlockFeeAvailable: Boolean = unlockFee > 0

    fun getDescription(language: String): String? {
        // Both sides pass through normalizeText. The first match wins, or null.
        return descriptions.find { it.language.normalizeText() == language.normalizeText() }?.value
    }

}
