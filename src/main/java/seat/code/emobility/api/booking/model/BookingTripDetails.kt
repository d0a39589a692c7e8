package seat.code.emobility.api.booking.model

import Gc.e_2
import kg.g_2
import kg.p_2

/**
 * Every field has a default, so an instance can be built with no arguments, giving empty strings
 * and false.
 */
@g_2(type = "trip-details")
internal data class BookingTripDetails(
    @field:e_2(name = "destination")
    val destination: String = "",
    @field:e_2(name = "reason")
    val reason: String = "",
    @field:e_2(name = "visitedPartner")
    val visitedPartner: String = "",
    @field:e_2(name = "physicalKeysRequested")
    val physicalKeysRequested: Boolean = false
): p_2()
