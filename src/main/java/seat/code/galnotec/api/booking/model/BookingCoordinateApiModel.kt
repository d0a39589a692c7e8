package seat.code.galnotec.api.booking.model

import json.JsonName

/**
 * @param lat latitude
 * @param lon longitude
 */
data class BookingCoordinateApiModel(
        @field:JsonName(name = "lat") val lat: Double = 0.0,
        @field:JsonName(name = "lon") val lon: Double = 0.0,
)
