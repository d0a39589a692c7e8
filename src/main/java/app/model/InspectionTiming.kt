/*
 * Three timing values: after booking, before booking, or unknown.
 */
package app.model

enum class InspectionTiming {
    AFTER_BOOKING,
    BEFORE_BOOKING,
    UNKNOWN
}
