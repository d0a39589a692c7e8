/*
 * A JSON:API itinerary action resource with two timestamps and a type that is pick-up, drop-off or
 * unknown.
 */
package seat.code.galnotec.api.itineraryaction.model

import com.squareup.moshi.Json

import java.util.Date

import moe.banana.jsonapi2.JsonApi
import moe.banana.jsonapi2.Resource

/**
 * Every field has a default, so an unset date is the time the object was built.
 */
@JsonApi(type = "itinerary-action")
data class ItineraryActionApiModel(
    @Json(name = "targetTime")
    val targetTime: Date = Date(),
    @Json(name = "expectedTimeOfArrival")
    val expectedTimeOfArrival: Date = Date(),
    @Json(name = "type")
    val type: Type = Type.UNKNOWN,
) : Resource() {
    enum class Type {
        PICK_UP,
        DROP_OFF,
        UNKNOWN
    }
}
