/*
 * Declares a JSON:API resource of type "station-agenda" that Moshi fills from a response: the
 * maximum resource count plus a list of time slots, each with its reserved count.
 */
package seat.code.galnotec.api.ixrotro.model

import com.squareup.moshi.Json
import java.util.Date
import moe.banana.jsonapi2.JsonApi
import moe.banana.jsonapi2.Resource

@JsonApi(type = "station-agenda")
data class IxroTroApiModel(
    @Json(name = "maxResources")
    val maxResources: Int = 0,
    @Json(name = "slots")
    val slots: List<Slot> = emptyList()
) : Resource() {

    /**
     * Missing fields fall back to the defaults, so an absent date becomes the moment the object is
     * created.
     */
    data class Slot(
        @Json(name = "from")
        val from: Date = Date(),
        @Json(name = "to")
        val to: Date = Date(),
        @Json(name = "reservedResources")
        val reservedResources: Int = 0
    )
}
