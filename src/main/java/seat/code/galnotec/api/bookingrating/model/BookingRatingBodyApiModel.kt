/*
 * Carries a booking-rating JSON:API resource with only a rate and a non-null reason, defaulting to
 * zero and empty.
 */
package seat.code.galnotec.api.bookingrating.model

import json.JsonField
import jsonapi.JsonApiResource
import jsonapi.JsonApiType

@JsonApiType(type = "booking-rating")
data class BookingRatingBodyApiModel(

    @field:JsonField(name = "rate")
    val rate: Int = 0,

    @field:JsonField(name = "reason")
    val reason: String = ""
) : JsonApiResource()
