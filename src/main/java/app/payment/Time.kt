/*
 * Holds a time rate with active and paused amounts and converts its fromValue to seconds.
 */
package app.payment

import java.util.concurrent.TimeUnit

data class Time(
    val activeAmount: Double,
    val pausedAmount: Double,
    val selectedUnit: DurationUnit,
    val fromValue: Long,
    val fromUnit: DurationUnit
) {

    val active: Boolean = activeAmount > 0
    val paused: Boolean = pausedAmount > 0

    /**
     * UNKNOWN yields 0. For example, 2 with HOURS gives 7200.
     */
    val seconds: Long = when (fromUnit) {
        DurationUnit.SECONDS -> fromValue
        DurationUnit.MINUTES -> TimeUnit.MINUTES.toSeconds(fromValue)
        DurationUnit.HOURS -> TimeUnit.HOURS.toSeconds(fromValue)
        DurationUnit.DAYS -> TimeUnit.DAYS.toSeconds(fromValue)
        else -> 0
    }

}
