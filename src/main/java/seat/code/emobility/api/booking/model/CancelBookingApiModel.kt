package seat.code.emobility.api.booking.model

import moe.banana.jsonapi2.JsonApi as g_2
import moe.banana.jsonapi2.Resource as p_2

/**
 * Has no fields of its own, so only the declared type string marks a cancel command.
 */
@g_2(type = "cancel-booking-commands")
internal class CancelBookingApiModel: p_2()
