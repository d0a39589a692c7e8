/*
 * Describes a service-hours JSON:API resource as a flag for being always active, plus an optional
 * week in which each weekday holds a nullable list of start/end intervals stored as Long values.
 * The annotations map each Kotlin property to the JSON field with the same name.
 */
package seat.code.galnotec.api.servicehours.model

import json.JsonField
import jsonapi.JsonApiType
import jsonapi.JsonApiResource

@JsonApiType(type = "service-hours")
data class CurrentServiceHoursApiModel(
    @JsonField(name = "alwaysActive")
    val alwaysActive: Boolean = false,
    @JsonField(name = "baseWeek")
    val baseWeek: BaseWeek? = null
) : JsonApiResource() {

    data class BaseWeek(
        @JsonField(name = "monday")
        val monday: List<ServiceHours>? = null,
        @JsonField(name = "tuesday")
        val tuesday: List<ServiceHours>? = null,
        @JsonField(name = "wednesday")
        val wednesday: List<ServiceHours>? = null,
        @JsonField(name = "thursday")
        val thursday: List<ServiceHours>? = null,
        @JsonField(name = "friday")
        val friday: List<ServiceHours>? = null,
        @JsonField(name = "saturday")
        val saturday: List<ServiceHours>? = null,
        @JsonField(name = "sunday")
        val sunday: List<ServiceHours>? = null
    )

    /**
     * Start and end each default to 0L when their field is missing.
     */
    data class ServiceHours(
        @JsonField(name = "start")
        val start: Long = 0L,

        @JsonField(name = "end")
        val end: Long = 0L
    )
}
