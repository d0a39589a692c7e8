/*
 * Converts galnotec and emobility API models into the app's vehicle domain types. Small enum
 * converters translate segment, vehicle type, assistance level and propulsion. Two builders use
 * them to assemble a Vehicle: one from a booking whose vehicle getters may return null, and one
 * from a mobility-options document whose vehicle record sits in a list of included resources.
 */
package app.mapping

import app.error2.ExceptionReporter
import app.mobility.AssistantLevel
import app.mobility.Vehicle
import app.mobility.VehicleCategory
import app.mobility.VehicleType
import seat.code.emobility.api.booking.model.BookingApiModel
import seat.code.emobility.api.booking.model.getEngineAssistanceLevel
import seat.code.emobility.api.booking.model.getVehicleGroupId
import seat.code.emobility.api.booking.model.getVehicleLicensePlate
import seat.code.emobility.api.booking.model.getVehicleModel
import seat.code.emobility.api.booking.model.getVehicleProvider
import seat.code.emobility.api.booking.model.getVehicleType
import seat.code.emobility.api.booking.model.getVehicleVIN
import seat.code.galnotec.api.mobilityoptions.model.VehicleOptionsApiModel
import seat.code.galnotec.api.vehicle.model.QuariRiaLevelsApiModel
import seat.code.galnotec.api.vehicle.model.PropulsionTypeApiModel
import seat.code.galnotec.api.vehicle.model.VehicleApiModel
import seat.code.galnotec.api.vehicle.model.VehicleSegmentApiModel
import seat.code.galnotec.api.vehicle.model.VehicleTypeApiModel

/**
 * Only CITY and CARGO get their own category. Every other segment falls through else into UNKOWN,
 * so new API segments compile without being mapped.
 */
fun VehicleSegmentApiModel.toVehicleSegment(): VehicleCategory = when (this) {
    VehicleSegmentApiModel.CITY -> VehicleCategory.CITY
    VehicleSegmentApiModel.CARGO -> VehicleCategory.CARGO
    else -> VehicleCategory.UNKOWN
}

fun VehicleTypeApiModel.toVehicleType(): VehicleType = when (this) {
    VehicleTypeApiModel.CARS -> VehicleType.CAR
    VehicleTypeApiModel.MOTORCYCLES -> VehicleType.MOTORCYCLE
    VehicleTypeApiModel.BICYCLES -> VehicleType.BICYCLE
    // KICKSCOOTERS is the one constant here whose name changes: it maps to TALNOTOR.
    VehicleTypeApiModel.KICKSCOOTERS -> VehicleType.TALNOTOR
    VehicleTypeApiModel.UNKNOWN -> VehicleType.UNKNOWN
}

fun QuariRiaLevelsApiModel.toEngineAssistanceLevel() = when (this) {
    QuariRiaLevelsApiModel.NONE -> AssistantLevel.NONE
    QuariRiaLevelsApiModel.LOW -> AssistantLevel.LOW
    QuariRiaLevelsApiModel.MEDIUM -> AssistantLevel.MEDIUM
    QuariRiaLevelsApiModel.HIGH -> AssistantLevel.HIGH
    QuariRiaLevelsApiModel.UNKNOWN -> AssistantLevel.UNKNOWN
}

fun PropulsionTypeApiModel.toPropulsionType() = when (this) {
    PropulsionTypeApiModel.ELECTRIC -> app.mobility.PropulsionType.ELECTRIC
    PropulsionTypeApiModel.ELECTRIC_ASSIST -> app.mobility.PropulsionType.ELECTRIC_ASSIST
    PropulsionTypeApiModel.HUMAN -> app.mobility.PropulsionType.HUMAN
    PropulsionTypeApiModel.HYBRID -> app.mobility.PropulsionType.HYBRID
    PropulsionTypeApiModel.COMBUSTION -> app.mobility.PropulsionType.COMBUSTION
    PropulsionTypeApiModel.UNKNOWN -> app.mobility.PropulsionType.UNKNOWN
}

/**
 * Every vehicle field except the assistance level is required. The first null one aborts with an
 * IllegalArgumentException that carries no message, so the caller cannot tell which field was
 * missing. A missing assistance level just leaves quariRiaLevel null.
 */
fun BookingApiModel.toBookingVehicle(): Vehicle {
    return Vehicle(
        vehicleId = vehicleId ?: throw IllegalArgumentException(),
        vehicleGroupId = getVehicleGroupId() ?: throw IllegalArgumentException(),
        vehicleType = getVehicleType()?.toVehicleType() ?: throw IllegalArgumentException(),
        model = getVehicleModel() ?: throw IllegalArgumentException(),
        licensePlate = getVehicleLicensePlate() ?: throw IllegalArgumentException(),
        provider = getVehicleProvider() ?: throw IllegalArgumentException(),
        vin = getVehicleVIN() ?: throw IllegalArgumentException(),
        quariRiaLevel = getEngineAssistanceLevel()?.toEngineAssistanceLevel()
    )
}

fun VehicleOptionsApiModel.toVehicleDetails(): Vehicle {
    // Picks the first included resource that is a VehicleApiModel with this model's vehicleId.
    // When none matches, the failure is reported to ExceptionReporter and then thrown, so callers
    // still receive the NoSuchElementException.
    val vehicleApiModel = document.included.find { it is VehicleApiModel && it.id == vehicleId } as VehicleApiModel?
        ?: run {
            val exception = NoSuchElementException(
                "Resource ${VehicleApiModel::class.simpleName} with identifier $vehicleId not found"
            )

            ExceptionReporter.getInstance().recordException(exception)

            throw exception
        }
    // The ids and the type come from the options model itself; model, plate, provider, VIN and
    // assistance level come from the matched included vehicle.
    return Vehicle(
        vehicleId = this.vehicleId,
        vehicleGroupId = this.vehicleGroupId,
        vehicleType = this.vehicleType.toVehicleType(),
        model = vehicleApiModel.model,
        licensePlate = vehicleApiModel.licensePlate,
        provider = vehicleApiModel.provider,
        vin = vehicleApiModel.vin,
        quariRiaLevel = vehicleApiModel.engineAssistanceLevel?.toEngineAssistanceLevel(),
    )
}
