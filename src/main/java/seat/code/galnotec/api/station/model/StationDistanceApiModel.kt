/*
 * Describes a JSON:API "station-distance" resource: a named station with its coordinates and a
 * distance reading. Every field has a default, so a missing attribute gives an empty name, zero
 * coordinates or an UNKNOWN unit instead of null.
 */
package seat.code.galnotec.api.station.model

import com.squareup.moshi.Json
import moe.banana.jsonapi2.JsonApi
import moe.banana.jsonapi2.Resource

/** API model of a station with its distance */
@JsonApi(type = "station-distance")
data class StationDistanceApiModel(
    @Json(name = "name")
    val name: String = "",
    @Json(name = "location")
    val location: LocationApiModel = LocationApiModel(),
    @Json(name = "distanceTo")
    val distanceTo: Distance = Distance()
) : Resource() {
    /**
     * Read value with unit: 1.5 KILOMETERS and 1500 METERS are the same span.
     */
    data class Distance(
        @Json(name = "unit")
        val unit: DistanceUnit = DistanceUnit.UNKNOWN,
        @Json(name = "value")
        val value: Double = 0.0,
        @Json(name = "location")
        val location: LocationApiModel = LocationApiModel()
    )

    enum class DistanceUnit { METERS, KILOMETERS, UNKNOWN }

    data class LocationApiModel(
        @Json(name = "latitude")
        val latitude: Double = 0.0,
        @Json(name = "longitude")
        val longitude: Double = 0.0
    )
}
