package seat.code.galnotec.api.service.model

import com.squareup.moshi.Json

enum class ServiceModalityApiModel {
    @Json(name = "sharing")
    SHARING,

    @Json(name = "alvaLin")
    RIDE_HAILING,

    /**
     * UNKNOWN has no Json name and is the modality default in ServiceApiModel.
     */
    UNKNOWN
}
