/*
 * Forwards a vehicle's activation flag to the repository and returns whatever that call returns.
 */
package vehicle.activation

import app.vehicle2.VehicleRepository

class VehicleActivationUseCase(
    private val repository: VehicleRepository
) {
    internal fun activateVehicle(vehicleId: String, isActivated: Boolean) =
        repository.updateActivation(vehicleId, isActivated)
}
