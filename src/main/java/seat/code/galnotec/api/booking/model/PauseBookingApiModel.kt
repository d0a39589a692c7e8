/*
 * JSON:API resource of type "pause-booking-commands" with no attributes, so it carries nothing but
 * its type.
 */
package seat.code.galnotec.api.booking.model

import jsonapi.JsonApiResource
import jsonapi.JsonApiType

@JsonApiType(type = "pause-booking-commands")
internal class PauseBookingApiModel : JsonApiResource()
