/*
 * Lists engine types, each bound to a capitalised JSON name such as "Electric".
 */
package seat.code.galnotec.api.vehicle.model

import com.squareup.moshi.Json

public enum class EngineTypeApiModel {

    @Json(name = "Electric")
    ELECTRIC,

    @Json(name = "Combustion")
    COMBUSTION,

    @Json(name = "Hybrid")
    HYBRID

}
