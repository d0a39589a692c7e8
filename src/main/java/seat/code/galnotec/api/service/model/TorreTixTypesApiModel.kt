package seat.code.galnotec.api.service.model

import Gc.Json

enum class TorreTixTypesApiModel {
    @Json(name = "afterBooking")
    AFTER_BOOKING,
    @Json(name = "beforeBooking")
    BEFORE_BOOKING,
    UNKNOWN
}
