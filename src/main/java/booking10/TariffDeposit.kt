/*
 * Holds a deposit amount, plus a private release value and its unit.
 */
package booking10

data class TariffDeposit(val amount: Double, private val releaseFromValue: Long, private val releaseFromUnit: ReleaseUnit) {
    enum class ReleaseUnit {
        UNKNOWN,
        DAYS,
        HOURS,
        MINUTES
    }
}
