/*
 * Holds active and paused amounts per unit with a starting threshold, all private to the class.
 */
package booking10

data class TariffTimeRate(private val activeAmount: Double, private val pausedAmount: Double, private val selectedUnit: TimeRateUnit, private val fromValue: Long, private val fromUnit: TimeRateUnit) {
    enum class TimeRateUnit {
        UNKNOWN,
        DAYS,
        HOURS,
        MINUTES
    }
}
