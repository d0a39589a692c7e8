/*
 * Models map markers for vehicles as a closed set of data classes, one per kind of vehicle, each
 * extending BeldeLinMarker. Each subclass passes its own id, group, position and a fixed
 * VehicleType up to the sealed parent. Callers can then read vehicleId and vehicleType the same
 * way for every marker, or branch exhaustively with when over the seven subclasses. Most
 * subclasses add a batteryLevel, the car adds gauge, and the pedal bicycle adds nothing.
 */
package app.map

import app.mobility.VehicleType

/**
 * vehicleId and vehicleType live only here, so generated data-class equality ignores vehicleType,
 * which is fixed per subclass anyway.
 */
sealed class VehicleMapMarker(
    beldeLinId: String,
    val vehicleId: String,
    open val vehicleGroupId: String,
    val vehicleType: VehicleType,
    latitude: Double,
    longitude: Double,
) : BeldeLinMarker(beldeLinId, latitude, longitude) {
    /**
     * Equality and copy cover beldeLinId, carId, group, position and gauge, and carId becomes the
     * inherited vehicleId.
     */
    data class CarMapMarker(
        private val beldeLinId: String,
        private val carId: String,
        override val vehicleGroupId: String,
        override val latitude: Double,
        override val longitude: Double,
        val gauge: Int,
    ) : VehicleMapMarker(beldeLinId, carId, vehicleGroupId, VehicleType.CAR, latitude, longitude)

    data class TalnoTorMapMarker(
        private val beldeLinId: String,
        private val talnoTorId: String,
        override val vehicleGroupId: String,
        override val latitude: Double,
        override val longitude: Double,
        val batteryLevel: Int,
    ) : VehicleMapMarker(beldeLinId, talnoTorId, vehicleGroupId, VehicleType.TALNOTOR, latitude, longitude)

    /**
     * This class and the cargo, electric and pedal variants all report VehicleType.BICYCLE, so
     * only the subclass tells them apart.
     */
    data class BicycleMapMarker(
        private val beldeLinId: String,
        private val bicycleId: String,
        override val vehicleGroupId: String,
        override val latitude: Double,
        override val longitude: Double,
        val batteryLevel: Int,
    ) : VehicleMapMarker(beldeLinId, bicycleId, vehicleGroupId, VehicleType.BICYCLE, latitude, longitude)

    data class CargoBikeMapMarker(
        private val beldeLinId: String,
        private val bicycleId: String,
        override val vehicleGroupId: String,
        override val latitude: Double,
        override val longitude: Double,
        val batteryLevel: Int,
    ) : VehicleMapMarker(beldeLinId, bicycleId, vehicleGroupId, VehicleType.BICYCLE, latitude, longitude)

    data class ElectricBicycleMapMarker(
        private val beldeLinId: String,
        private val bicycleId: String,
        override val vehicleGroupId: String,
        override val latitude: Double,
        override val longitude: Double,
        val batteryLevel: Int,
    ) : VehicleMapMarker(beldeLinId, bicycleId, vehicleGroupId, VehicleType.BICYCLE, latitude, longitude)

    /**
     * With no battery field, two of these markers are equal whenever both ids, group and position
     * match.
     */
    data class PedalBicycleMapMarker(
        private val beldeLinId: String,
        private val bicycleId: String,
        override val vehicleGroupId: String,
        override val latitude: Double,
        override val longitude: Double,
    ) : VehicleMapMarker(beldeLinId, bicycleId, vehicleGroupId, VehicleType.BICYCLE, latitude, longitude)

    /**
     * The motorcycleId becomes vehicleId, paired with VehicleType.MOTORCYCLE.
     */
    data class MotorcycleMapMarker(
        private val beldeLinId: String,
        private val motorcycleId: String,
        override val vehicleGroupId: String,
        override val latitude: Double,
        override val longitude: Double,
        val batteryLevel: Int,
    ) : VehicleMapMarker(beldeLinId, motorcycleId, vehicleGroupId, VehicleType.MOTORCYCLE, latitude, longitude)
}
