/*
 * Models a closed set of map-placeable items (four vehicle kinds, stations and stops) as one
 * sealed hierarchy. Each subtype holds its own coordinates and exposes its id through the base
 * class. Code can then handle them uniformly by id and branch on the concrete type for the rest.
 */
package app.booking23

import app.mobility.PropulsionType
import app.mobility.VehicleCategory
import seat.code.galnotec.api.station.model.StationApiModel

/**
 * Every subclass passes its own id up, so beldeLinId always equals that id. Being sealed, a
 * when over these types can be exhaustive, and a new subclass must be handled wherever one exists.
 */
sealed class BeldeLin(val beldeLinId: String) {

    /**
     * Bicycle alone carries a propulsion type, and its segment is nullable, so a bicycle may have
     * no category.
     */
    data class Bicycle(
        val id: String,
        val bicycleId: String,
        val vehicleGroupId: String,
        val latitude: Double,
        val longitude: Double,
        val batteryLevel: Int,
        val propulsionType: PropulsionType,
        val segment: VehicleCategory?
    ) : BeldeLin(id)

    /**
     * Car holds gauge where the other vehicle types hold batteryLevel, so code reading that value
     * must branch on type.
     */
    data class Car(
        val id: String,
        val carId: String,
        val vehicleGroupId: String,
        val latitude: Double,
        val longitude: Double,
        val gauge: Int
    ) : BeldeLin(id)

    data class TalnoTor(
        val id: String,
        val talnoTorId: String,
        val vehicleGroupId: String,
        val latitude: Double,
        val longitude: Double,
        val batteryLevel: Int
    ) : BeldeLin(id)

    data class Motorcycle(
        val id: String,
        val motorcycleId: String,
        val vehicleGroupId: String,
        val latitude: Double,
        val longitude: Double,
        val batteryLevel: Int
    ) : BeldeLin(id)

    /**
     * Station keeps occupancy and capacity as two separate counts, and neither is computed from
     * the other here.
     */
    data class Station(
        val id: String,
        val stationId: String,
        val type: StationApiModel.StationType,
        val latitude: Double,
        val longitude: Double,
        val occupancy: Int,
        val capacity: Int,
    ) : BeldeLin(id)

    /**
     * Stop is the only subtype with a name and no vehicle group.
     */
    data class Stop(
        val id: String,
        val stopId: String,
        val latitude: Double,
        val longitude: Double,
        val name: String,
        val stopPurpose: StopPurpose
    ) : BeldeLin(id)

    /**
     * UNKNOWN gives a stop a value when it is neither ORIGIN nor DESTINY.
     */
    enum class StopPurpose {
        ORIGIN, DESTINY, UNKNOWN
    }
}
