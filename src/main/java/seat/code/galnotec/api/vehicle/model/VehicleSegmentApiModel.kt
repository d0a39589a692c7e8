package seat.code.galnotec.api.vehicle.model

import com.squareup.moshi.Json as e_2

enum class VehicleSegmentApiModel {
    @e_2(name = "city")
    CITY,
    @e_2(name = "cargo")
    CARGO,
    /**
     * UNKNOWN alone has no e_2 name, unlike CITY and CARGO.
     */
    UNKNOWN
}
