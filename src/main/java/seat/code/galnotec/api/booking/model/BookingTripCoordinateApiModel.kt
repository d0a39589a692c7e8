package seat.code.galnotec.api.booking.model

import com.squareup.moshi.Json as e_2

/**
 * coord defaults to null, so a trip coordinate may hold no position.
 */
data class BookingTripCoordinateApiModel(
    @field:e_2(name = "coord")
    val coord: BookingCoordinateApiModel? = null,
)
