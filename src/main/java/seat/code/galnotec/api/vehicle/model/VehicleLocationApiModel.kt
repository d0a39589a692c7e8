/*
 * Carries a vehicle's latitude and longitude, each defaulting to 0.0.
 */
package seat.code.galnotec.api.vehicle.model

import com.squareup.moshi.Json

data class VehicleLocationApiModel(
    @field:Json(name = "latitude")
    val latitude: Double = 0.0,
    @field:Json(name = "longitude")
    val longitude: Double = 0.0
)
