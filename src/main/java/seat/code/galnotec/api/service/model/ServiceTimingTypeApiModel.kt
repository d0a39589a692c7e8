package seat.code.galnotec.api.service.model

import com.squareup.moshi.Json as e_2

enum class ServiceTimingTypeApiModel {
    @e_2(name = "realtime")
    REALTIME,

    @e_2(name = "scheduled")
    SCHEDULED,

    /**
     * UNKNOWN has no e_2 name; timingType returns it when bookingTrip is null.
     */
    UNKNOWN
}
