/*
 * Holds an included value, its unit and a threshold, all kept private.
 */
package booking10

data class TariffIncludedDistance(private val value: Double, private val selectedUnit: IncludedDistanceUnit, private val fromValue: Long, private val fromUnit: IncludedDistanceUnit) {
    enum class IncludedDistanceUnit {
        UNKNOWN,
        DAYS
    }
}
