package seat.code.galnotec.api.vehicle.model

import com.squareup.moshi.Json as e_2

public enum class QuariRiaLevelsApiModel {

    @e_2(name = "none")
    NONE,

    @e_2(name = "low")
    LOW,

    @e_2(name = "medium")
    MEDIUM,

    @e_2(name = "high")
    HIGH,

    /**
     * Unlike LockStatusApiModel.UNKNOWN, this UNKNOWN carries its own name.
     */
    @e_2(name = "unknown")
    UNKNOWN

}
