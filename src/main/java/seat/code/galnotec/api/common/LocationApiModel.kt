/*
 * A latitude and longitude pair read from JSON; a key missing from the JSON stays 0.0.
 */
package seat.code.galnotec.api.common

import com.squareup.moshi.Json

data class LocationApiModel(
    @field:Json(name = "latitude")
    val latitude: Double = 0.0,
    @field:Json(name = "longitude")
    val longitude: Double = 0.0
)
