package seat.code.galnotec.api.service.model

import com.squareup.moshi.Json

enum class ServiceTypeApiModel {
    @Json(name = "freeFloating")
    FREE_FLOATING,

    @Json(name = "stationBased")
    STATION_BASED,

    /**
     * UNKNOWN has no Json name and is the serviceTypeApiModel default in ServiceApiModel.
     */
    UNKNOWN
}
