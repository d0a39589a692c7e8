package seat.code.emobility.api.booking.model

import com.squareup.moshi.Json as e_2
import moe.banana.jsonapi2.JsonApi as g_2
import moe.banana.jsonapi2.Resource as p_2

/**
 * Every field has a default, so an instance can be built with no arguments, giving empty strings
 * and false.
 */
@g_2(type = "trip-details")
data class BookingTripDetails(
    @field:e_2(name = "destination")
    val destination: String = "",
    @field:e_2(name = "reason")
    val reason: String = "",
    @field:e_2(name = "visitedPartner")
    val visitedPartner: String = "",
    @field:e_2(name = "physicalKeysRequested")
    val physicalKeysRequested: Boolean = false
): p_2()
