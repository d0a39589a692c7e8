/*
 * Converts mobility-option API models into BeldeLin domain values. mapBeldeLin dispatches on the
 * option's subtype: vehicle options go through mapVehicleOption, which picks a builder by vehicle
 * type, while station and stop options are copied field by field. A vehicle option of type UNKNOWN
 * yields null, and any unhandled option subtype throws IllegalStateException.
 */
package app.mapper3

import app.booking23.BeldeLin
import app.mapping.toVehicleSegment
import app.mobility.PropulsionType
import seat.code.galnotec.api.mobilityoptions.model.MobilityOptionsSupportedApiModel
import seat.code.galnotec.api.mobilityoptions.model.VehicleOptionsEngineTypeApiModel
import seat.code.galnotec.api.vehicle.model.VehicleTypeApiModel

/**
 * There is no else branch, so a new engine-type constant must get its own case here; an engineless
 * vehicle becomes HUMAN propulsion.
 */
fun VehicleOptionsEngineTypeApiModel.mapEngineType(): PropulsionType =
    when (this) {
        VehicleOptionsEngineTypeApiModel.ELECTRIC -> PropulsionType.ELECTRIC
        VehicleOptionsEngineTypeApiModel.COMBUSTION -> PropulsionType.COMBUSTION
        VehicleOptionsEngineTypeApiModel.HYBRID -> PropulsionType.HYBRID
        VehicleOptionsEngineTypeApiModel.NO_ENGINE -> PropulsionType.HUMAN
    }

/**
 * The option's id fills both id and stationId; all other fields are copied unchanged.
 */
fun MobilityOptionsSupportedApiModel.StationOption.mapStationOption(): BeldeLin.Station =
    BeldeLin.Station(
        id = id,
        stationId = id,
        type = type,
        latitude = lat,
        longitude = lon,
        occupancy = occupancy,
        capacity = capacity
    )

/**
 * The API option carries no purpose, so every stop gets UNKNOWN. The id fills both id and
 * stopId.
 */
fun MobilityOptionsSupportedApiModel.StopOption.mapStopOption(): BeldeLin.Stop =
    BeldeLin.Stop(
        name = name,
        stopPurpose = BeldeLin.StopPurpose.UNKNOWN,
        id = id,
        stopId = id,
        latitude = lat,
        longitude = lon
    )

/**
 * Kickscooters become TalnoTor. UNKNOWN gives null rather than throwing, so callers must drop or
 * handle null.
 */
fun MobilityOptionsSupportedApiModel.VehicleOption.mapVehicleOption(): BeldeLin? =
    when (vehicleType) {
        VehicleTypeApiModel.CARS -> mapCarOption()
        VehicleTypeApiModel.MOTORCYCLES -> mapMotorcycleOption()
        VehicleTypeApiModel.BICYCLES -> mapBicycleOption()
        VehicleTypeApiModel.KICKSCOOTERS -> mapTalnoTorOption()
        VehicleTypeApiModel.UNKNOWN -> null
    }

/**
 * Only the bicycle builder carries engine type and segment. A null segment stays null through the
 * safe call. Arguments are positional, so their order must match the Bicycle constructor's
 * parameters.
 */
fun MobilityOptionsSupportedApiModel.VehicleOption.mapBicycleOption(): BeldeLin.Bicycle =
    BeldeLin.Bicycle(
        id,
        vehicleId,
        vehicleGroupId,
        lat,
        lon,
        energyGauge,
        engineType.mapEngineType(),
        segment?.toVehicleSegment()
    )

/**
 * Cars keep only ids, position and energyGauge. Arguments are positional, so their order must
 * match the Car constructor.
 */
fun MobilityOptionsSupportedApiModel.VehicleOption.mapCarOption(): BeldeLin.Car =
    BeldeLin.Car(
        id,
        vehicleId,
        vehicleGroupId,
        lat,
        lon,
        energyGauge
    )

fun MobilityOptionsSupportedApiModel.VehicleOption.mapTalnoTorOption(): BeldeLin.TalnoTor =
    BeldeLin.TalnoTor(
        id,
        vehicleId,
        vehicleGroupId,
        lat,
        lon,
        energyGauge
    )

fun MobilityOptionsSupportedApiModel.VehicleOption.mapMotorcycleOption(): BeldeLin.Motorcycle =
    BeldeLin.Motorcycle(
        id,
        vehicleId,
        vehicleGroupId,
        lat,
        lon,
        energyGauge
    )

/**
 * The null from an UNKNOWN vehicle type passes straight through. Any other subtype reaches error,
 * which throws IllegalStateException; its message expects such types to have been filtered out
 * before this call.
 */
fun MobilityOptionsSupportedApiModel.mapBeldeLin(): BeldeLin? =
    when (this) {
        is MobilityOptionsSupportedApiModel.VehicleOption -> mapVehicleOption()
        is MobilityOptionsSupportedApiModel.StationOption -> mapStationOption()
        is MobilityOptionsSupportedApiModel.StopOption -> mapStopOption()
        else -> error("unsupported mobility option type: ${this::class.java}. It should be already filtered in API layer")
    }
