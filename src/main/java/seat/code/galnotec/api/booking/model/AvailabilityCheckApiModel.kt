package seat.code.galnotec.api.booking.model

import json.JsonName
import jsonapi.JsonApiResource
import jsonapi.JsonApiType

/**
 * declaring an Availability Check model
 */
@JsonApiType(type = "availability-check")
data class AvailabilityCheckApiModel(
        @field:JsonName(name = "filters")           val filters: List<BookingPreferenceApiModel> = emptyList(),
        @field:JsonName(name = "availableVehicles") val availableVehicles: Int = 0,
) : JsonApiResource()
