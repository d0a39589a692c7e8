/*
 * Maps the engine type strings in vehicle-options JSON to constants through Moshi @Json names.
 */
package seat.code.galnotec.api.mobilityoptions.model

import com.squareup.moshi.Json

enum class VehicleOptionsEngineTypeApiModel {
    @Json(name = "Electric")
    ELECTRIC,
    @Json(name = "Combustion")
    COMBUSTION,
    @Json(name = "Hybrid")
    HYBRID,
    @Json(name = "no-engine")
    NO_ENGINE;
}
