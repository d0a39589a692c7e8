/*
 * A station whose distance is split into a numeric value and a unit, which may be UNKNOWN.
 */
package station.alternative

data class AlternativeStation(
    val id: String,
    val name: String,
    val distanceValue: Double,
    val distanceUnit: DistanceUnit,
) {
    enum class DistanceUnit {
        METERS,
        KILOMETERS,
        UNKNOWN
    }
}
