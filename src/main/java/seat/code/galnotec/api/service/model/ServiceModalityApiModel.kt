package seat.code.galnotec.api.service.model

import com.squareup.moshi.Json as e_2

enum class ServiceModalityApiModel {
    @e_2(name = "sharing")
    SHARING,

    @e_2(name = "alvaLin")
    RIDE_HAILING,

    /**
     * UNKNOWN has no e_2 name and is the modality default in ServiceApiModel.
     */
    UNKNOWN
}
