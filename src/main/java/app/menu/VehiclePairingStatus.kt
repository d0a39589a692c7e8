/*
 * Tracks vehicle pairing progress: in progress, paired, or not paired.
 */
package app.menu

sealed interface VehiclePairingStatus {
  object Pairing : VehiclePairingStatus

  object Paired : VehiclePairingStatus

  object NotPaired : VehiclePairingStatus
}
