/*
 * Value pairing two BookingPreference entries, one for engine type, one for model.
 */
package app.booking22

data class AvailabilityCheck(
  val engineType: BookingPreference,
  val model: BookingPreference
)
