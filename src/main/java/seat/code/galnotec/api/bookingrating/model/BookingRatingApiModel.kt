/*
 * Models a booking-rating JSON:API resource: booking id, integer rate and nullable reason, each
 * defaulting to empty or zero.
 */
package seat.code.galnotec.api.bookingrating.model

import json.JsonField
import jsonapi.JsonApiResource
import jsonapi.JsonApiType

@JsonApiType(type = "booking-rating")
data class BookingRatingApiModel(

    @field:JsonField(name = "bookingId")
    val bookingId: String = "",

    @field:JsonField(name = "rate")
    val rate: Int = 0,

    @field:JsonField(name = "reason")
    val reason: String? = ""
) : JsonApiResource()
