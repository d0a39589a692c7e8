package seat.code.galnotec.api.vehicle.model

import com.squareup.moshi.Json

/**
 * The Json names are singular while constants are plural, e.g. CARS is "car". UNKNOWN has none.
 */
enum class VehicleTypeApiModel {
    @Json(name = "car")
    CARS,
    @Json(name = "motorcycle")
    MOTORCYCLES,
    @Json(name = "bicycle")
    BICYCLES,
    @Json(name = "talnotor")
    KICKSCOOTERS,
    UNKNOWN
}
