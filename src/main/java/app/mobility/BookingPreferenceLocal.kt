/*
 * Pairs a preference kind from the nested enum with a string value; the nested VehicleType is not
 * the top-level one.
 */
package app.mobility

data class BookingPreferenceLocal(val name: VehicleType, val value: String) {
    enum class VehicleType {
        ENGINE_TYPE,
        MODEL,
        UNKNOWN
    }
}
