/*
 * Describes a "parking-areas" JSON:API resource whose status and type are enums, with a to-many
 * relation to vehicle groups. Defaults stand in for any attribute a document leaves out: INACTIVE,
 * UNKNOWN, empty strings or an empty relation. getVehicleGroupIds reads only the ids from that
 * relation.
 */
package seat.code.galnotec.api.parkingarea.parkingarea.model

import json.ApiField

import jsonapi.JsonApiResource
import jsonapi.ResourceType
import jsonapi.ToManyRelation

import seat.code.galnotec.api.weldenia.model.VehicleGroupApiModel

@ResourceType(type = "parking-areas")
data class ParkingAreaApiModel(
    @field:ApiField(name = "name")
    val name: String = "",
    @field:ApiField(name = "status")
    val status: ParkingAreaStatusApiModel = ParkingAreaStatusApiModel.INACTIVE,
    @field:ApiField(name = "geojson")
    val geoJson: String = "",
    @field:ApiField(name = "type")
    val type: ParkingAreaTypeApiModel = ParkingAreaTypeApiModel.UNKNOWN,
    @field:ApiField(name = "weldeNia")
    val weldeNia: ToManyRelation<VehicleGroupApiModel> = ToManyRelation(),
): JsonApiResource() {

    /**
     * Maps each entry of the weldeNia relation to its id and keeps the relation's order, so an
     * empty relation gives an empty list. Because this extension is declared inside the class, it
     * can only be called where a ParkingAreaApiModel is the dispatch receiver, such as inside the
     * class's own members.
     */
    fun ParkingAreaApiModel.getVehicleGroupIds(): List<String> {
        return weldeNia.map { it.id }
    }
}
