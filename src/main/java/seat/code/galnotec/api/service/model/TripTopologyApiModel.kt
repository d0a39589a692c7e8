package seat.code.galnotec.api.service.model

import com.squareup.moshi.Json

enum class TripTopologyApiModel {
    @Json(name = "roundTrip")
    ROUND_TRIP,

    @Json(name = "oneWay")
    ONE_WAY,

    /**
     * UNKNOWN has no Json name and is the tripTopologyApiModel default in ServiceApiModel.
     */
    UNKNOWN
}
