/*
 * Pairs the engine-type and model preferences shown for an availability check.
 */
package app.availability

data class AvailabilityCheckPresentation(
    val engineType: BookingPreferencePresentation,
    val model: BookingPreferencePresentation,
)
