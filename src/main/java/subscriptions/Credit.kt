/*
 * Describes an owned credit product through a sealed interface, so a when over Credit is
 * exhaustive, with Credits as its only case. Every renewal and date field is nullable, while id,
 * status, name and perk are required.
 */
package subscriptions

import java.util.Date

sealed interface Credit {

    val id: String
    val status: CreditStatus
    val name: String
    val renewalCurrencyCode: String?
    val renewalCurrencyAmount: Double?
    val renewalFrequencyUnit: FrequencyUnit?
    val renewalFrequencyAmount: Int?
    val purchaseDate: Date?
    val renewalDate: Date?
    val expirationDate: Date?

    enum class CreditStatus {
        ACTIVE, CANCELED
    }

    /**
     * Data class equality covers every constructor field, perk included; Date is mutable, so
     * changing a held Date changes both equality and the hash.
     */
    data class Credits(
        override val id: String,
        override val status: CreditStatus,
        override val name: String,
        override val renewalCurrencyCode: String?,
        override val renewalCurrencyAmount: Double?,
        override val renewalFrequencyUnit: FrequencyUnit?,
        override val renewalFrequencyAmount: Int?,
        override val purchaseDate: Date?,
        override val renewalDate: Date?,
        override val expirationDate: Date?,
        val perk: String
    ) : Credit
}
