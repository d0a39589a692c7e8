package seat.code.galnotec.api.bo.vehicle.damages.model

import com.squareup.moshi.Json as e_2

import java.util.Date

import moe.banana.jsonapi2.JsonApi as g_2
import moe.banana.jsonapi2.Resource as p_2

@g_2(type = "vehicle-damages")
data class VehicleDamageApiModel(
    @field:e_2(name = "title")val title: String = "",
    @field:e_2(name = "description")val description: String = "",
    @field:e_2(name = "status")val status: VehicleDamageStatusApiModel = VehicleDamageStatusApiModel.UNKNOWN,
    @field:e_2(name = "createdOn")val createdOn: Date = Date(),
    @field:e_2(name = "images")val images: List<String> = listOf()
) : p_2() {
    /**
     * Sets id on this instance and returns it; no copy is made.
     */
    fun update(damageId: String): VehicleDamageApiModel {
        this.id = damageId
        return this
    }
}
