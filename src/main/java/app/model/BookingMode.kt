/*
 * Enumerates booking modes: REALTIME, SCHEDULED, and an UNKNOWN value.
 */
package app.model

enum class BookingMode {
    REALTIME,
    SCHEDULED,
    UNKNOWN
}
