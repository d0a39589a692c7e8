/*
 * Wraps one optional coordinate for a trip point, null by default.
 */
package seat.code.galnotec.api.booking.model

import com.squareup.moshi.Json

data class BookingTripCoordinateApiModel(
    @field:Json(name = "coord")
    val coord: BookingCoordinateApiModel? = null,
)
