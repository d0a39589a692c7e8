/*
 * Holds one action of a shift step, with each property bound to the JSON name given in its
 * annotation.
 */
package seat.code.galnotec.api.shift.model

import json.JsonName

import java.util.Date

/**
 * Every parameter has a default, so the class also gets a no-argument constructor. In that case
 * type is UNKNOWN, the ids are empty, the counts are 0 and the three Date fields are null.
 */
data class ShiftStepActionApiModel(
        @field:JsonName(name = "type") val type: ShiftStepActionType = ShiftStepActionType.UNKNOWN,
        @field:JsonName(name = "bookingId") val bookingId: String = "",
        @field:JsonName(name = "referenceId") val referenceId: String = "",
        @field:JsonName(name = "targetTime") val targetTime: Date? = null,
        @field:JsonName(name = "completedOn") val completedOn: Date? = null,
        @field:JsonName(name = "expectedTimeOfArrival") val expectedTimeOfArrival: Date? = null,
        @field:JsonName(name = "totalPassengers") val totalPassengers: Int = 0,
        @field:JsonName(name = "adaptedSpaces") val adaptedSpaces: Int = 0
)
