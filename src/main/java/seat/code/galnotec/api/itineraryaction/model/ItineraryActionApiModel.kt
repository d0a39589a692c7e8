package seat.code.galnotec.api.itineraryaction.model

import com.squareup.moshi.Json as e_2

import java.util.Date

import moe.banana.jsonapi2.JsonApi as g_2
import moe.banana.jsonapi2.Resource as p_2

/**
 * Every field has a default, so a no-argument instance gets both dates set to construction time
 * and type UNKNOWN.
 */
@g_2(type = "itinerary-action")
data class ItineraryActionApiModel(
    @e_2(name = "targetTime")
    val targetTime: Date = Date(),
    @e_2(name = "expectedTimeOfArrival")
    val expectedTimeOfArrival: Date = Date(),
    @e_2(name = "type")
    val type: Type = Type.UNKNOWN,
) : p_2() {
    enum class Type {
        PICK_UP,
        DROP_OFF,
        UNKNOWN
    }
}
