/*
 * A JSON:API "station-options" resource that adds capacity, occupancy, a name and links to a
 * station and its vehicle options to the base leg coordinate. Helpers turn missing counts into 0
 * and a missing station link into UNKNOWN.
 */
package seat.code.galnotec.api.mobilityoptions.model

import com.squareup.moshi.Json
import moe.banana.jsonapi2.HasOne
import moe.banana.jsonapi2.JsonApi

import seat.code.galnotec.api.station.model.StationApiModel

@JsonApi(type = "station-options")
class StationOptionsApiModel(

    @Json(name = "capacity")
    val capacity: Int? = 0,

    @Json(name = "occupancy")
    val occupancy: Int? = 0,

    @Json(name = "station")
    val station: HasOne<StationApiModel>? = null,

    @Json(name = "options")
    val vehicleOptions: moe.banana.jsonapi2.HasMany<VehicleOptionsApiModel>? = null,

    @Json(name = "name")
    val name: String = ""

) : MobilityOptionsApiModel() {

    /**
     * This is this resource's own id, not the linked station's id.
     */
    val stationId: String
        get() = id

    fun getStationType(): StationApiModel.StationType {
        // Maps the linked station's type through StationApiModel; with no link, UNKNOWN is
        // returned.
        return station?.let { StationApiModel.Companion.getStationType(it.get().type) }
            ?: StationApiModel.StationType.UNKNOWN
    }

    /**
     * The fields are nullable because the payload may carry explicit nulls despite the 0 defaults.
     */
    val capacityOrZero
        get() = capacity ?: 0
    val occupancyOrZero
        get() = occupancy ?: 0

}
