package seat.code.galnotec.api.service.model

import com.squareup.moshi.Json as e_2

enum class ServiceTypeApiModel {
    @e_2(name = "freeFloating")
    FREE_FLOATING,

    @e_2(name = "stationBased")
    STATION_BASED,

    /**
     * UNKNOWN has no e_2 name and is the serviceTypeApiModel default in ServiceApiModel.
     */
    UNKNOWN
}
