/*
 * Lists propulsion types as upper-case JSON strings; UNKNOWN maps to a JSON spelling that differs
 * from its own constant name.
 */
package seat.code.galnotec.api.vehicle.model

import com.squareup.moshi.Json

public enum class PropulsionTypeApiModel {

    @Json(name = "ELECTRIC")
    ELECTRIC,

    @Json(name = "ELECTRIC_ASSIST")
    ELECTRIC_ASSIST,

    @Json(name = "HUMAN")
    HUMAN,

    @Json(name = "HYBRID")
    HYBRID,

    @Json(name = "COMBUSTION")
    COMBUSTION,

    @Json(name = "UNKOWN")
    UNKNOWN

}
