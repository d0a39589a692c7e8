/*
 * Immutable holder of one flag for whether booking estimates are enabled.
 */
package app.mobility

data class BookingEstimatesStatus(val isEnabled : Boolean)
