package seat.code.galnotec.api.station.model

import com.squareup.moshi.Json as e_2
import moe.banana.jsonapi2.JsonApi as g_2
import moe.banana.jsonapi2.Resource as p_2

/** API model of a station with its distance */
@g_2(type = "station-distance")
data class StationDistanceApiModel(
    @e_2(name = "name")
    val name: String = "",
    @e_2(name = "location")
    val location: LocationApiModel = LocationApiModel(),
    @e_2(name = "distanceTo")
    val distanceTo: Distance = Distance()
) : p_2() {
    /**
     * Every field defaults, so a distance with an UNKNOWN unit and 0.0 value may mean nothing was
     * sent.
     */
    data class Distance(
        @e_2(name = "unit")
        val unit: DistanceUnit = DistanceUnit.UNKNOWN,
        @e_2(name = "value")
        val value: Double = 0.0,
        @e_2(name = "location")
        val location: LocationApiModel = LocationApiModel()
    )

    enum class DistanceUnit { METERS, KILOMETERS, UNKNOWN }

    /**
     * The 0.0/0.0 defaults are a real coordinate, so an absent location looks like one at zero.
     */
    data class LocationApiModel(
        @e_2(name = "latitude")
        val latitude: Double = 0.0,
        @e_2(name = "longitude")
        val longitude: Double = 0.0
    )
}
