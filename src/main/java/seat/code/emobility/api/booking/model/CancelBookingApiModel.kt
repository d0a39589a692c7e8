/*
 * Empty JSON:API resource of type cancel-booking-commands, visible only inside its module.
 */
package seat.code.emobility.api.booking.model

import moe.banana.jsonapi2.JsonApi
import moe.banana.jsonapi2.Resource

@JsonApi(type = "cancel-booking-commands")
internal class CancelBookingApiModel: Resource()
