/*
 * Defines the Retrofit endpoints for motorcycle commands. All four POST to the same path with the
 * id in the URL. The server can tell the commands apart only by the JSON each body model
 * serialises to. Each returns Call<Unit>, so no response body is read.
 */
package seat.code.galnotec.api.vehicle.motorcycle

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path
import seat.code.galnotec.api.vehicle.motorcycle.model.MotorcycleOpenSeatCommandApiModel
import seat.code.galnotec.api.vehicle.motorcycle.model.MotorcycleOpenStorageCommandApiModel
import seat.code.galnotec.api.vehicle.motorcycle.model.MotorcycleTurnOffCommandApiModel
import seat.code.galnotec.api.vehicle.motorcycle.model.MotorcycleTurnOnCommandApiModel

interface MotorcyclesCommandsRetrofitService {
    @POST("/api/vehicles/{id}/commands")
    fun openSeat(
        @Path("id") vin: String,
        @Body command: MotorcycleOpenSeatCommandApiModel
    ): Call<Unit>
    
    @POST("/api/vehicles/{id}/commands")
    fun openStorage(
        @Path("id") vin: String,
        @Body command: MotorcycleOpenStorageCommandApiModel
    ): Call<Unit>
    
    @POST("/api/vehicles/{id}/commands")
    fun turnOff(
        @Path("id") vin: String,
        @Body command: MotorcycleTurnOffCommandApiModel
    ): Call<Unit>
    
    @POST("/api/vehicles/{id}/commands")
    fun turnOn(
        @Path("id") vin: String,
        @Body command: MotorcycleTurnOnCommandApiModel
    ): Call<Unit>
}
