package seat.code.emobility.api.booking.model

import kg.g_2
import kg.p_2

/**
 * Has no fields of its own, so only the declared type string marks a cancel command.
 */
@g_2(type = "cancel-booking-commands")
internal class CancelBookingApiModel: p_2()
