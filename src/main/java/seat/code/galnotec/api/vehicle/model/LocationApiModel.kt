package seat.code.galnotec.api.vehicle.model

import com.squareup.moshi.Json as e_2

import java.util.Date

/**
 * Coordinates default to 0.0, so an absent location reads as 0,0, not null.
 */
public data class LocationApiModel(

    @e_2(name = "latitude")
    val latitude: Double = 0.0,

    @e_2(name = "longitude")
    val longitude: Double = 0.0,

    @e_2(name = "lastUpdateTime")
    val lastUpdateTime: Date? = null

)
