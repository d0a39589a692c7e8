package seat.code.galnotec.api.vehicle.model

import com.squareup.moshi.Json as e_2

/**
 * Only OPEN and CLOSE carry names; TelemetryApiModel defaults lockStatus to UNKNOWN.
 */
public enum class LockStatusApiModel {

    @e_2(name = "open")
    OPEN,

    @e_2(name = "close")
    CLOSE,

    // Has no serialized name; used as the default lock status.
    UNKNOWN

}
