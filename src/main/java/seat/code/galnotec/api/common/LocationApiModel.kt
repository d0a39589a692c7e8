package seat.code.galnotec.api.common

import com.squareup.moshi.Json as e_2

/**
 * The 0.0 defaults are a real coordinate, not an absent one.
 */
data class LocationApiModel(
    @field:e_2(name = "latitude")
    val latitude: Double = 0.0,
    @field:e_2(name = "longitude")
    val longitude: Double = 0.0
)
