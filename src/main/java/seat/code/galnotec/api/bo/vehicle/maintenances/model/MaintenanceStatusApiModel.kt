/*
 * Lists the status values a maintenance can carry; create starts each at OPEN.
 */
package seat.code.galnotec.api.bo.vehicle.maintenances.model

enum class MaintenanceStatusApiModel {
    OPEN,
    SOLVED,
    IN_PROGRESS,
    UPCOMING,
    FINISHED,
    UNKNOWN
}
