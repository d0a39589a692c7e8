/*
 * Contract for sending lock, unlock and battery-unlock commands to a vehicle by id.
 */
package seat.code.galnotec.api.bo.vehicle.commands

interface VehicleCommandsApi {
    fun lockVehicle(vehicleId: String)

    fun unlockVehicle(vehicleId: String)

    fun unlockVehicleBattery(vehicleId: String)
}
