package seat.code.galnotec.api.service.model

import com.squareup.moshi.Json

enum class ServiceTimingTypeApiModel {
    @Json(name = "realtime")
    REALTIME,

    @Json(name = "scheduled")
    SCHEDULED,

    /**
     * UNKNOWN has no Json name; timingType returns it when bookingTrip is null.
     */
    UNKNOWN
}
