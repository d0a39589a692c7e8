package seat.code.galnotec.api.vehicle.model

import com.squareup.moshi.Json as e_2

/**
 * VehicleApiModel.propulsionType falls back to UNKNOWN when no value is given.
 */
public enum class PropulsionTypeApiModel {

    @e_2(name = "ELECTRIC")
    ELECTRIC,

    @e_2(name = "ELECTRIC_ASSIST")
    ELECTRIC_ASSIST,

    @e_2(name = "HUMAN")
    HUMAN,

    @e_2(name = "HYBRID")
    HYBRID,

    @e_2(name = "COMBUSTION")
    COMBUSTION,

    @e_2(name = "UNKOWN")
    UNKNOWN

}
