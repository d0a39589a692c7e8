package seat.code.galnotec.api.booking.model

import json.JsonName
import java.util.Date
import jsonapi.JsonApiResource
import jsonapi.JsonApiType

/**
 * declaring a Booking Estimates api model
 */
@JsonApiType(type = "booking-estimates")
data class BookingEstimatesApiModel(
        @field:JsonName(name = "currency")               val currency: String                           = "",
        @field:JsonName(name = "estimatedPrice")         val estimatedPrice: Double                     = 0.0,
        @field:JsonName(name = "totalIncludedDistance")  val totalIncludedDistance: Double              = 0.0,
        @field:JsonName(name = "startTrip")              val startTrip: Date                            = Date(),
        @field:JsonName(name = "endTrip")                val endTrip: Date                              = Date(),
        @field:JsonName(name = "tariff")                 val tariff: BookingEstimatesTariffApiModel = BookingEstimatesTariffApiModel()
) : JsonApiResource()
