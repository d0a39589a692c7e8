/*
 * Holds the JSON type names for the unlock, unlock-battery and lock vehicle command resources.
 */
package seat.code.galnotec.api.bo

object BoJsonType {

  const val UNLOCK_VEHICLE_COMMAND = "unlock-commands"
  const val UNLOCK_BATTERY_VEHICLE_COMMAND = "unlock-battery-commands"
  const val LOCK_VEHICLE_COMMAND = "lock-commands"

}
