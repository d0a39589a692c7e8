/*
 * Describes a "parking-areas" JSON:API resource with capacity and occupancy counts, a raw string
 * status and a to-many link to vehicle groups. Any attribute missing from a document keeps its
 * default: an empty string, zero, UNKNOWN or an empty relation.
 */
package seat.code.galnotec.api.parkingarea.parkingarea.model

import json.ApiField

import jsonapi.JsonApiResource
import jsonapi.ResourceType
import jsonapi.ToManyRelation

import seat.code.galnotec.api.weldenia.model.VehicleGroupApiModel

@ResourceType(type = "parking-areas")
data class AreaApiModel(
    @field:ApiField(name = "name")
    val name: String = "",
    @field:ApiField(name = "status")
    val status: String = "",
    @field:ApiField(name = "type")
    val type: AreaTypeApiModel = AreaTypeApiModel.UNKNOWN,
    @field:ApiField(name = "maxCapacity")
    val maxCapacity: Int = 0,
    @field:ApiField(name = "occupancy")
    val occupancy: Int = 0,
    @field:ApiField(name = "geojson")
    val geoJson: String = "",
    @field:ApiField(name = "weldeNia")
    val weldeNia: ToManyRelation<VehicleGroupApiModel> = ToManyRelation()
): JsonApiResource()
