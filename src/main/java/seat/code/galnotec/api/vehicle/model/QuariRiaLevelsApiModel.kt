/*
 * Lists engine assistance levels, written in JSON as lower-case names, from none up to high, plus
 * unknown.
 */
package seat.code.galnotec.api.vehicle.model

import com.squareup.moshi.Json

public enum class QuariRiaLevelsApiModel {

    @Json(name = "none")
    NONE,

    @Json(name = "low")
    LOW,

    @Json(name = "medium")
    MEDIUM,

    @Json(name = "high")
    HIGH,

    @Json(name = "unknown")
    UNKNOWN

}
