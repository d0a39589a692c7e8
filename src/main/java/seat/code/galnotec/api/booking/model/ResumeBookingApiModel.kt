/*
 * JSON:API resource of type "resume-booking-commands" with no attributes, so it carries nothing
 * but its type.
 */
package seat.code.galnotec.api.booking.model

import jsonapi.JsonApiResource
import jsonapi.JsonApiType

@JsonApiType(type = "resume-booking-commands")
internal class ResumeBookingApiModel : JsonApiResource()
