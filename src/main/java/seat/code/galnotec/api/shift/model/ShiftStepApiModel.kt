/*
 * Maps a JSON:API itinerary-steps resource to a station id, optional actions list and status, with
 * defaults of empty id, null actions and UNKNOWN.
 */
package seat.code.galnotec.api.shift.model

import json.JsonField
import jsonapi.JsonApiResource
import jsonapi.JsonApiType

@JsonApiType(type = "itinerary-steps")
data class ShiftStepApiModel(
    @JsonField(name = "stationId")
    val stationId: String = "",
    @JsonField(name = "actions")
    val actions: List<ShiftStepActionApiModel>? = null,
    @JsonField(name = "status")
    val status: Status = Status.UNKNOWN
) : JsonApiResource() {
    /**
     * UNKNOWN is the status the constructor falls back to.
     */
    enum class Status {
        PENDING,
        READY,
        UNKNOWN
    }
}
