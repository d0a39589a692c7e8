/*
 * JSON:API resource of type "booking-requirements". It describes one requirement of a booking: its
 * kind, the status it targets, when it was created and completed, and a nullable completed flag.
 */
package seat.code.galnotec.api.booking.model

import json.JsonApiAttribute
import jsonapi.JsonApiResource
import jsonapi.JsonApiType
import java.util.Date

/**
 * Every parameter has a default, so an instance can be built with no arguments; bookingId is the
 * only attribute that is never null.
 */
@JsonApiType(type = "booking-requirements")
data class RequirementApiModel(
  @field:JsonApiAttribute(name = "bookingId")
  val bookingId: String = "",
  @field:JsonApiAttribute(name = "requirementType")
  val requirementType: RequirementTypeApiModel? = null,
  @field:JsonApiAttribute(name = "targetStatus")
  val targetStatus: TargetStatusApiModel? = null,
  @field:JsonApiAttribute(name = "createdAt")
  val createdAt: Date? = null,
  @field:JsonApiAttribute(name = "completedAt")
  val completedAt: Date? = null,
  @field:JsonApiAttribute(name = "completed")
  val completed: Boolean? = null
) : JsonApiResource()
