package vehicle2

/**
 * State of a vehicle.
 */
sealed class VehicleState {
    /**
     * Sealed, so a when over VehicleState needs no else branch.
     */
    object Idle : VehicleState()
    object Active : VehicleState()
}
