/*
 * Declares the Retrofit endpoints for vehicle commands; all three methods POST to the same path
 * with the vehicle id filled in.
 */
package seat.code.galnotec.api.bo.vehicle.commands

import retrofit2.Call

import seat.code.galnotec.api.bo.vehicle.commands.model.LockVehicleCommand
import seat.code.galnotec.api.bo.vehicle.commands.model.UnlockBatteryVehicleCommand
import seat.code.galnotec.api.bo.vehicle.commands.model.UnlockVehicleCommand

import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path

interface VehicleCommandsRetrofitService {
    /**
     * The kind of command is told apart only by the JSON:API type of the body, such as
     * lock-commands here.
     */
    @POST("/api-bo/vehicles/{id}/commands")
    fun lockVehicle(@Path("id") vehicleId: String, @Body command: LockVehicleCommand): Call<Unit>

    @POST("/api-bo/vehicles/{id}/commands")
    fun unlockVehicle(@Path("id") vehicleId: String, @Body command: UnlockVehicleCommand): Call<Unit>

    @POST("/api-bo/vehicles/{id}/commands")
    fun unlockVehicleBattery(@Path("id") vehicleId: String, @Body command: UnlockBatteryVehicleCommand): Call<Unit>
}
