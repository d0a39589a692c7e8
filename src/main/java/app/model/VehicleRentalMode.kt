/*
 * Enumerates vehicle rental modes, STATION_BASED or FREE_FLOATING, plus an UNKNOWN value.
 */
package app.model

enum class VehicleRentalMode {
    STATION_BASED,
    FREE_FLOATING,
    UNKNOWN
}
