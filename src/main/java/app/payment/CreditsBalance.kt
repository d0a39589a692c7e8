/*
 * Holds total credits and their sub-balances.
 */
package app.payment

data class CreditsBalance(
    val amount: Double,
    val subBalances: List<CreditsSubBalance>,
) {
    /**
     * Skips UNKNOWN-type and undated entries, sorts by expiry ascending, and returns null when
     * none remain.
     */
    fun getEarliestExpiringSubBalance(): CreditsSubBalance? {
        return subBalances
            .filter { it.type != CreditsSubBalanceType.UNKNOWN && it.expiresAt != null }
            .sortedBy { it.expiresAt }
            .firstOrNull()
    }
}
