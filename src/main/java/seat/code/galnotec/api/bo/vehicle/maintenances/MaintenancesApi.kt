/*
 * Declares the maintenance operations on a vehicle's records, all keyed by vehicle id; delete,
 * finish and update also take a maintenance id.
 */
package seat.code.galnotec.api.bo.vehicle.maintenances

import seat.code.galnotec.api.bo.vehicle.maintenances.model.MaintenanceApiModel

interface MaintenancesApi {
  fun createMaintenance(vehicleId: String, maintenance: MaintenanceApiModel)
  fun deleteMaintenance(vehicleId: String, maintenanceId: String)
  fun finishMaintenance(vehicleId: String, maintenanceId: String, maintenance: MaintenanceApiModel)
  fun getMaintenances(vehicleId: String): List<MaintenanceApiModel>
  fun updateMaintenance(
    vehicleId: String,
    maintenanceId: String,
    maintenance: MaintenanceApiModel
  ): MaintenanceApiModel
}
