/*
 * Holds a booking's trip details as a JSON:API resource of type trip-details, with explicit
 * attribute names; every attribute defaults to an empty string or false.
 */
package seat.code.emobility.api.booking.model

import com.squareup.moshi.Json
import moe.banana.jsonapi2.JsonApi
import moe.banana.jsonapi2.Resource

@JsonApi(type = "trip-details")
data class BookingTripDetails(
    @field:Json(name = "destination")
    val destination: String = "",
    @field:Json(name = "reason")
    val reason: String = "",
    @field:Json(name = "visitedPartner")
    val visitedPartner: String = "",
    @field:Json(name = "physicalKeysRequested")
    val physicalKeysRequested: Boolean = false
): Resource()
