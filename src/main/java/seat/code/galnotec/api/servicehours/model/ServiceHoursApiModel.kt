/*
 * Models a service-hours resource as a flat list of intervals bounded by Date values, and the list
 * defaults to empty.
 */
package seat.code.galnotec.api.servicehours.model

import json.JsonField
import jsonapi.JsonApiType
import jsonapi.JsonApiResource

import java.util.Date

@JsonApiType(type = "service-hours")
data class ServiceHoursApiModel(
    @JsonField(name = "serviceHours")
    val serviceHours: List<ServiceHours> = listOf()
) : JsonApiResource() {

    data class ServiceHours(
        @JsonField(name = "start")
        val start: Date = Date(),

        @JsonField(name = "end")
        val end: Date = Date()
    )
}
