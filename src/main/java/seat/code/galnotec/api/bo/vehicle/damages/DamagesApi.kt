/*
 * Contract for creating, updating and listing the damages of one vehicle, and for uploading image
 * files to a damage, with every call scoped by vehicle id.
 */
package seat.code.galnotec.api.bo.vehicle.damages

import java.io.File

import seat.code.galnotec.api.bo.vehicle.damages.model.VehicleDamageApiModel

interface DamagesApi {
    fun createDamage(vehicleId: String, vehicleDamage: VehicleDamageApiModel): VehicleDamageApiModel

    fun updateDamage(vehicleId: String, damageId: String, vehicleDamage: VehicleDamageApiModel)

    fun updateDamageImage(vehicleId: String, damageId: String, files: List<File>)

    fun getDamages(vehicleId: String): List<VehicleDamageApiModel>
}
