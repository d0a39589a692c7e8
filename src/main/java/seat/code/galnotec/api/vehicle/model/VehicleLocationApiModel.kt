package seat.code.galnotec.api.vehicle.model

import com.squareup.moshi.Json as e_2

/**
 * The 0.0 defaults cannot be told apart from a real 0,0 position.
 */
data class VehicleLocationApiModel(
    @field:e_2(name = "latitude")
    val latitude: Double = 0.0,
    @field:e_2(name = "longitude")
    val longitude: Double = 0.0
)
