/*
 * Holds a rate amount with a unit and a threshold, and only amount and fromUnit are public.
 */
package booking10

data class TariffDistanceRate(val amount: Double, private val selectedUnit: DistanceUnit, private val fromValue: Long, val fromUnit: DistanceUnit) {
    enum class DistanceUnit {
        UNKNOWN,
        KILOMETERS
    }
}
