package app.payment

import java.util.Date
import java.util.concurrent.TimeUnit

data class CreditsSubBalance(
    val id: String = "",
    val amount: Double = 0.0,
    val expiresAt: Date? = null,
    val type: CreditsSubBalanceType = CreditsSubBalanceType.UNKNOWN,
    val createdOn: Date? = null,
) {

    fun isExpiringSoon(): Boolean {
        // consider sub-balance as expiring soon if there is less than 30 days before its expiry date.
        val expirationDate = this.expiresAt

        // Past expiry dates also count, and a null expiry never does. For example, expiry in 10
        // days gives true.
        return expirationDate != null &&
                expirationDate.time < Date().time + TimeUnit.DAYS.toMillis(
                    30
                )
    }

    /**
     * Empty companion that allows extension functions on CreditsSubBalance.Companion.
     */
    companion object
}
