/*
 * Enumerates trip types, ROUND_TRIP or ONE_WAY, plus an UNKNOWN value.
 */
package app.model

enum class TripType {
    ROUND_TRIP,
    ONE_WAY,
    UNKNOWN
}
