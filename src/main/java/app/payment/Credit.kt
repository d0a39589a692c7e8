/*
 * Models a credit as a sealed type whose one shown case, Credits, carries its name, perk, status,
 * optional renewal price and frequency, and optional purchase, renewal and expiry dates.
 */
package app.payment

import java.util.Date

sealed interface Credit {

    data class Credits(
        val id: String,
        val status: CreditStatus,
        val name: String,
        val renewalCurrencyCode: String?,
        val renewalCurrencyAmount: Double?,
        val renewalFrequencyUnit: RenewalUnit?,
        val renewalFrequencyAmount: Int?,
        val purchaseDate: Date?,
        val renewalDate: Date?,
        val expirationDate: Date?,
        val perk: String
    ) : Credit

    enum class CreditStatus {
        ACTIVE,
        CANCELED
    }

    enum class RenewalUnit {
        DAYS,
        MINUTES,
        UNKNOWN
    }

}
