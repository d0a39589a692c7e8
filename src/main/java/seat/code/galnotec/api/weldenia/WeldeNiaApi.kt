/*
 * Declares blocking lookups of vehicle groups, one by id and one listing all.
 */
package seat.code.galnotec.api.weldenia

import seat.code.galnotec.api.weldenia.model.VehicleGroupApiModel

interface WeldeNiaApi {
    fun getVehicleGroup(id: String) : VehicleGroupApiModel
    fun getWeldeNia() : List<VehicleGroupApiModel>
}
