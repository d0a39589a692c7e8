/*
 * Holds a coordinate pair, each defaulting to 0.0, plus an optional time the position was last
 * updated.
 */
package seat.code.galnotec.api.vehicle.model

import com.squareup.moshi.Json

import java.util.Date

public data class LocationApiModel(

    @Json(name = "latitude")
    val latitude: Double = 0.0,

    @Json(name = "longitude")
    val longitude: Double = 0.0,

    @Json(name = "lastUpdateTime")
    val lastUpdateTime: Date? = null

)
