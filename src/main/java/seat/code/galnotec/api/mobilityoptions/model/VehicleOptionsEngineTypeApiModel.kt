package seat.code.galnotec.api.mobilityoptions.model

import com.squareup.moshi.Json as e_2

enum class VehicleOptionsEngineTypeApiModel {
    @e_2(name = "Electric")
    ELECTRIC,
    @e_2(name = "Combustion")
    COMBUSTION,
    @e_2(name = "Hybrid")
    HYBRID,
    /**
     * Default engine type of VehicleOptionsApiModel when engineType is absent or null.
     */
    @e_2(name = "no-engine")
    NO_ENGINE;
}
