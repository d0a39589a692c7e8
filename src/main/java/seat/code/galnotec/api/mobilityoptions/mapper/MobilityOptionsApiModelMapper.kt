/*
 * Turns JSON:API mobility-option resources into the app's API models. The two station mappers read
 * this resource's own coordinates and counts. They take name, image and related text from the
 * first StationApiModel in document.included, and collect every bicycle or vehicle resource found
 * in that same list. When no station resource is included, the lookup reports a ParseException
 * through CrashlyticsReporter and then throws it. mapToSupportedMobilityOptions sends each
 * resource to a private map overload chosen by its runtime type, and drops resources of any other
 * type.
 */
package seat.code.galnotec.api.mobilityoptions.mapper

import app.crashreporting.CrashlyticsReporter
import java.text.ParseException
import jsonapi.JsonApiResource
import seat.code.galnotec.api.mobilityoptions.model.MobilityOptionsSupportedApiModel
import seat.code.galnotec.api.mobilityoptions.model.StationOptionsApiModel
import seat.code.galnotec.api.mobilityoptions.model.StationOptionsWithBicyclesApiModel
import seat.code.galnotec.api.mobilityoptions.model.StationOptionsWithVehiclesApiModel
import seat.code.galnotec.api.mobilityoptions.model.StopOptionsApiModel
import seat.code.galnotec.api.mobilityoptions.model.VehicleOptionsApiModel
import seat.code.galnotec.api.station.model.StationApiModel
import seat.code.galnotec.api.vehicle.bicycle.model.BicycleApiModel
import seat.code.galnotec.api.vehicle.model.VehicleApiModel

/**
 * Each station field repeats the same search of included from its start, so every field is read
 * from the same first StationApiModel. A missing station fails at name, because arguments are
 * evaluated in order and name comes before imageUrl.
 */
fun StationOptionsApiModel.mapToStationWithBicycles(
): StationOptionsWithBicyclesApiModel {
    return StationOptionsWithBicyclesApiModel(
        id = id,
        latitude = getFromLatitude(),
        longitude = getFromLongitude(),
        capacity = capacityOrZero,
        occupancy = occupancyOrZero,
        name = (document.included.firstNotNullOfOrNull {
            (it as? StationApiModel)
        } ?: run {
            // The exception is recorded before it is thrown, so the report is made even when a
            // caller catches it.
            val exception = ParseException(
                "Resource: ${StationApiModel::class.simpleName} not found or not included", 0
            )
            CrashlyticsReporter().recordException(exception)
            throw exception
        }).name,
        imageUrl = (document.included.firstNotNullOfOrNull {
            (it as? StationApiModel)
        } ?: run {
            val exception = ParseException(
                "Resource: ${StationApiModel::class.simpleName} not found or not included", 0
            )
            CrashlyticsReporter().recordException(exception)
            throw exception
        }).imageUrl,
        bicycles = document.included.mapNotNull {
            it as? BicycleApiModel
        },
    )
}

/**
 * This works like mapToStationWithBicycles, but it also reads stationType, address and
 * additionalDetails, and collects vehicles instead of bicycles. Only the first of the four station
 * lookups can throw, at name, because a missing resource stops evaluation there.
 */
fun StationOptionsApiModel.mapToStationWithVehicles(
): StationOptionsWithVehiclesApiModel {
    return StationOptionsWithVehiclesApiModel(
        id = id,
        stationType = getStationType(),
        latitude = getFromLatitude(),
        longitude = getFromLongitude(),
        capacity = capacityOrZero,
        occupancy = occupancyOrZero,
        name = (document.included.firstNotNullOfOrNull {
            (it as? StationApiModel)
        } ?: run {
            val exception = ParseException(
                "Resource: ${StationApiModel::class.simpleName} not found or not included", 0
            )
            CrashlyticsReporter().recordException(exception)
            throw exception
        }).name,
        imageUrl = (document.included.firstNotNullOfOrNull {
            (it as? StationApiModel)
        } ?: run {
            val exception = ParseException(
                "Resource: ${StationApiModel::class.simpleName} not found or not included", 0
            )
            CrashlyticsReporter().recordException(exception)
            throw exception
        }).imageUrl,
        address = (document.included.firstNotNullOfOrNull {
            (it as? StationApiModel)
        } ?: run {
            val exception = ParseException(
                "Resource: ${StationApiModel::class.simpleName} not found or not included", 0
            )
            CrashlyticsReporter().recordException(exception)
            throw exception
        }).address,
        additionalDetails = (document.included.firstNotNullOfOrNull {
            (it as? StationApiModel)
        } ?: run {
            val exception = ParseException(
                "Resource: ${StationApiModel::class.simpleName} not found or not included", 0
            )
            CrashlyticsReporter().recordException(exception)
            throw exception
        }).additionalDetails,
        vehicles = document.included.mapNotNull {
            it as? VehicleApiModel
        },
    )
}

/**
 * Output keeps the input order without the unsupported items. For example, [VehicleOptions,
 * another resource, StopOptions] gives [VehicleOption, StopOption].
 */
fun List<JsonApiResource>.mapToSupportedMobilityOptions(
): List<MobilityOptionsSupportedApiModel> {
    return mapNotNull {
        it.map()
    }
}

/**
 * Inside each branch the smart cast narrows this, so map() resolves to the typed overload below
 * instead of calling this function again.
 */
private fun JsonApiResource.map(): MobilityOptionsSupportedApiModel? {
    return when (this) {
        is VehicleOptionsApiModel -> map()
        is StationOptionsApiModel -> map()
        is StopOptionsApiModel -> map()
        else -> null
    }
}

/**
 * A null energyGauge becomes 0. All other fields are passed through unchanged, apart from the
 * coordinates taken from the from-position getters.
 */
private fun VehicleOptionsApiModel.map(
): MobilityOptionsSupportedApiModel.VehicleOption {
    return MobilityOptionsSupportedApiModel.VehicleOption(
        id = id,
        vehicleId = vehicleId,
        vehicleGroupId = vehicleGroupId,
        lat = getFromLatitude(),
        lon = getFromLongitude(),
        energyGauge = energyGauge ?: 0,
        engineType = engineType,
        vehicleType = vehicleType,
        segment = segment,
    )
}

/**
 * Here name comes from this resource's own field, not from an included StationApiModel, so this
 * mapper cannot throw for a missing station.
 */
private fun StationOptionsApiModel.map(
): MobilityOptionsSupportedApiModel.StationOption {
    return MobilityOptionsSupportedApiModel.StationOption(
        id = id,
        type = getStationType(),
        lat = getFromLatitude(),
        lon = getFromLongitude(),
        occupancy = occupancyOrZero,
        capacity = capacityOrZero,
        name = name,
        stationId = stationId,
    )
}

/**
 * Stops carry only id, position and name.
 */
private fun StopOptionsApiModel.map(
): MobilityOptionsSupportedApiModel.StopOption {
    return MobilityOptionsSupportedApiModel.StopOption(
        id = id,
        lat = getFromLatitude(),
        lon = getFromLongitude(),
        name = name,
    )
}
