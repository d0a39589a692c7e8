package seat.code.galnotec.api.mobilityoptions.model

import com.squareup.moshi.Json as e_2
import moe.banana.jsonapi2.HasOne as f_2
import moe.banana.jsonapi2.JsonApi as g_2

import seat.code.galnotec.api.station.model.StationApiModel

@g_2(type = "station-options")
class StationOptionsApiModel(

    @e_2(name = "capacity")
    val capacity: Int? = 0,

    @e_2(name = "occupancy")
    val occupancy: Int? = 0,

    @e_2(name = "station")
    val station: f_2<StationApiModel>? = null,

    @e_2(name = "options")
    val vehicleOptions: moe.banana.jsonapi2.HasMany<VehicleOptionsApiModel>? = null,

    @e_2(name = "name")
    val name: String = ""

) : MobilityOptionsApiModel() {

    /**
     * This is the inherited id, not a value read from station.
     */
    val stationId: String
        get() = id

    fun getStationType(): StationApiModel.StationType {
        // With no station this falls back to UNKNOWN.
        return station?.let { StationApiModel.Companion.getStationType(it.get().type) }
            ?: StationApiModel.StationType.UNKNOWN
    }

    /**
     * A null passed in explicitly becomes 0. The parameter default only covers an omitted
     * argument.
     */
    val capacityOrZero
        get() = capacity ?: 0
    val occupancyOrZero
        get() = occupancy ?: 0

}
