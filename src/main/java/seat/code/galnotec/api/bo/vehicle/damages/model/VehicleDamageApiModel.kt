/*
 * JSON:API model of a vehicle damage. Every field has a default, so createdOn falls back to the
 * time the object is built.
 */
package seat.code.galnotec.api.bo.vehicle.damages.model

import com.squareup.moshi.Json

import java.util.Date

import moe.banana.jsonapi2.JsonApi
import moe.banana.jsonapi2.Resource

@JsonApi(type = "vehicle-damages")
data class VehicleDamageApiModel(
    @field:Json(name = "title")val title: String = "",
    @field:Json(name = "description")val description: String = "",
    @field:Json(name = "status")val status: VehicleDamageStatusApiModel = VehicleDamageStatusApiModel.UNKNOWN,
    @field:Json(name = "createdOn")val createdOn: Date = Date(),
    @field:Json(name = "images")val images: List<String> = listOf()
) : Resource() {
    /**
     * Sets the resource id in place and returns this same instance, not a copy.
     */
    fun update(damageId: String): VehicleDamageApiModel {
        this.id = damageId
        return this
    }
}
