package seat.code.galnotec.api.service.model

import com.squareup.moshi.Json as e_2

enum class TripTopologyApiModel {
    @e_2(name = "roundTrip")
    ROUND_TRIP,

    @e_2(name = "oneWay")
    ONE_WAY,

    /**
     * UNKNOWN has no e_2 name and is the tripTopologyApiModel default in ServiceApiModel.
     */
    UNKNOWN
}
