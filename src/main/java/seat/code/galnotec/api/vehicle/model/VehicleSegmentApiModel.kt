package seat.code.galnotec.api.vehicle.model

import com.squareup.moshi.Json

enum class VehicleSegmentApiModel {
    @Json(name = "city")
    CITY,
    @Json(name = "cargo")
    CARGO,
    /**
     * UNKNOWN alone has no Json name, unlike CITY and CARGO.
     */
    UNKNOWN
}
