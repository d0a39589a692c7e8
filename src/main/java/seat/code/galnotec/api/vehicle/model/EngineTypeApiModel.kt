package seat.code.galnotec.api.vehicle.model

import com.squareup.moshi.Json as e_2

/**
 * These names are capitalised words, while the sibling enums use lowercase or uppercase names.
 */
public enum class EngineTypeApiModel {

    @e_2(name = "Electric")
    ELECTRIC,

    @e_2(name = "Combustion")
    COMBUSTION,

    @e_2(name = "Hybrid")
    HYBRID

}
