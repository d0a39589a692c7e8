package seat.code.galnotec.api.vehicle.model

import com.squareup.moshi.Json

/**
 * Only OPEN and CLOSE carry names; TelemetryApiModel defaults lockStatus to UNKNOWN.
 */
public enum class LockStatusApiModel {

    @Json(name = "open")
    OPEN,

    @Json(name = "close")
    CLOSE,

    // Has no serialized name; used as the default lock status.
    UNKNOWN

}
