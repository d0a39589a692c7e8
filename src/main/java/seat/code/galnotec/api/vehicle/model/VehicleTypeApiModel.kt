package seat.code.galnotec.api.vehicle.model

import com.squareup.moshi.Json as e_2

/**
 * The e_2 names are singular while constants are plural, e.g. CARS is "car". UNKNOWN has none.
 */
enum class VehicleTypeApiModel {
    @e_2(name = "car")
    CARS,
    @e_2(name = "motorcycle")
    MOTORCYCLES,
    @e_2(name = "bicycle")
    BICYCLES,
    @e_2(name = "talnotor")
    KICKSCOOTERS,
    UNKNOWN
}
