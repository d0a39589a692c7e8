/*
 * Empty JSON:API resource with no attributes of its own.
 */
package seat.code.galnotec.api.booking.model

import jsonapi.JsonApiResource
import jsonapi.JsonApiType

/**
 * Only this type string distinguishes it when serialized.
 */
@JsonApiType(type = "activate-booking-commands")
class ActivateBookingApiModel : JsonApiResource()
