/*
 * Models a JSON:API resource of type "vehicle-maintenance" whose attributes are all nullable, so a
 * request can carry only the values it sets. Companion builders produce three request shapes: a
 * new maintenance opened for an operator, a bare body holding only an id, and an existing model
 * stamped with an id.
 */
package seat.code.galnotec.api.bo.vehicle.maintenances.model

import json.JsonField
import java.util.Date
import jsonapi.HasOneRelation
import jsonapi.JsonApiResource
import jsonapi.JsonApiType
import seat.code.galnotec.api.hasOne

@JsonApiType(type = "vehicle-maintenance")
data class MaintenanceApiModel(
    @field:JsonField(name = "title")
    val title: String? = null,
    @field:JsonField(name = "notes")
    val notes: String? = null,
    @field:JsonField(name = "startsOn")
    val startsOn: Date? = null,
    @field:JsonField(name = "endsOn")
    val endsOn: Date? = null,
    @field:JsonField(name = "status")
    val maintenanceStatusApiModel: MaintenanceStatusApiModel? = null,
    @field:JsonField(name = "requiredVehicleStatusChange")
    val requiredVehicleStatusChange: Boolean? = null,
    @field:JsonField(name = "assignedTo")
    val assignedTo: HasOneRelation<JsonApiResource>? = null,
    @field:JsonField(name = "operator")
    val operator: OperatorApiModel? = null,
    @field:JsonField(name = "overrideFinishedOn")
    val overrideFinishedOn: Date? = null
) : JsonApiResource() {
    /**
     * Operator fields default to empty strings rather than null, unlike the outer attributes.
     */
    data class OperatorApiModel(
        @field:JsonField(name = "id")
        val id: String = "",
        @field:JsonField(name = "email")
        val email: String = "",
        @field:JsonField(name = "name")
        val name: String = "",
        @field:JsonField(name = "surname")
        val surname: String = ""
    )

    companion object {
        fun create(
            title: String,
            notes: String,
            startsOn: Date,
            endsOn: Date,
            requiredVehicleStatusChange: Boolean,
            operator: OperatorApiModel
        ): MaintenanceApiModel {
            // The status is always OPEN here; the assignment relation is built from the operator's
            // id under the "operators" type.
            return MaintenanceApiModel(
                title = title,
                notes = notes,
                startsOn = startsOn,
                endsOn = endsOn,
                maintenanceStatusApiModel = MaintenanceStatusApiModel.OPEN,
                requiredVehicleStatusChange = requiredVehicleStatusChange,
                operator = operator,
                assignedTo = "operators".hasOne(operator.id)
            )
        }

        fun finish(maintenanceId: String): MaintenanceApiModel {
            // Every attribute stays null, so the body identifies the maintenance by id alone.
            return MaintenanceApiModel().also {
                it.id = maintenanceId
            }
        }

        /**
         * This extension sits inside the companion, so callers need it in scope; it sets the id on
         * the receiver and returns that same instance, not a copy.
         */
        fun MaintenanceApiModel.update(maintenanceId: String): MaintenanceApiModel {
            return this.also {
                it.id = maintenanceId
            }
        }
    }
}
