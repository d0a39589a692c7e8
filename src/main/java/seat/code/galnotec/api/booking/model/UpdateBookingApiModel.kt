/*
 * JSON:API resource of type "bookings". It holds an optional reservation start and end as Long
 * values, a physical-keys flag, and links to a station and a vehicle group.
 */
package seat.code.galnotec.api.booking.model

import json.JsonApiAttribute
import jsonapi.JsonApiRelationship
import jsonapi.JsonApiResource
import jsonapi.JsonApiType
import seat.code.galnotec.api.station.model.StationApiModel
import seat.code.galnotec.api.weldenia.model.VehicleGroupApiModel

/**
 * Every attribute is nullable and defaults to null, so an instance may set any subset. Station and
 * vehicle group are declared as attributes but are held as JsonApiRelationship wrappers, not as
 * embedded models.
 */
@JsonApiType(type = "bookings")
data class UpdateBookingApiModel(
  @field:JsonApiAttribute(name = "reservationStart")
  val reservationStart: Long? = null,
  @field:JsonApiAttribute(name = "reservationEnd")
  val reservationEnd: Long? = null,
  @field:JsonApiAttribute(name = "physicalKeysRequested")
  val physicalKeysRequested: Boolean? = null,
  @field:JsonApiAttribute(name = "station")
  val station: JsonApiRelationship<StationApiModel>? = null,
  @field:JsonApiAttribute(name = "vehicleGroup")
  val vehicleGroup: JsonApiRelationship<VehicleGroupApiModel>? = null
) : JsonApiResource()
