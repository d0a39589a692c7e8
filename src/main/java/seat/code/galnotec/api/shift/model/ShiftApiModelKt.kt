/*
 * Resolves the resources a shift refers to from its JSON:API document's included list: steps by
 * id, a stop station by id, and the vehicle. Each lookup scans included with firstOrNull, filtered
 * by type and, for steps and stations, by id. A miss is never returned as null: the exception is
 * first recorded through CrashlyticsReporter and then thrown to the caller. The four vehicle
 * getters all go through getVehicle, so each call rescans the list.
 */
@file:JvmName("ShiftApiModelKt")

package seat.code.galnotec.api.shift.model

import java.text.ParseException

import seat.code.galnotec.api.station.model.StopStationApiModel
import seat.code.galnotec.api.vehicle.model.VehicleApiModel
import seat.code.galnotec.api.vehicle.model.VehicleTypeApiModel

import app.crashreporting.CrashlyticsReporter

/**
 * The result keeps the order of stepsResource, and each reference maps to the first included step
 * with that id. One missing step aborts the whole call, and an empty stepsResource gives an empty
 * list.
 */
fun ShiftApiModel.getSteps(): List<ShiftStepApiModel> {
    return stepsResource.map { resource ->
        val id: String = resource.id
        document
            .included
            .firstOrNull { it is ShiftStepApiModel && it.id == id } as ShiftStepApiModel?
            ?: run {
                val exception =
                    NoSuchElementException("Resource ${ShiftStepApiModel::class.simpleName} with identifier $id not found")
                // The exception is reported before it is thrown, so it is recorded even if a
                // caller later catches it.
                CrashlyticsReporter().recordException(exception)
                throw exception
            }
    }
}

fun ShiftApiModel.getStopStationBy(id: String): StopStationApiModel {
    return document
        .included
        .firstOrNull { it is StopStationApiModel && it.id == id } as StopStationApiModel?
        ?: run {
            val exception =
                NoSuchElementException("Resource ${StopStationApiModel::class.simpleName} with identifier $id not found")
            CrashlyticsReporter().recordException(exception)
            throw exception
        }
}

/**
 * No id is checked, so the first VehicleApiModel in included is returned. A miss throws
 * ParseException with error offset 0 rather than NoSuchElementException.
 */
fun ShiftApiModel.getVehicle(): VehicleApiModel {
    return document
        .included
        .firstOrNull { it is VehicleApiModel } as VehicleApiModel?
        ?: run {
            val exception =
                ParseException("Resource: ${VehicleApiModel::class.simpleName} not found or not included", 0)
            CrashlyticsReporter().recordException(exception)
            throw exception
        }
}

/**
 * Each getter below calls getVehicle again, so each one can report and throw on its own.
 */
fun ShiftApiModel.getVehicleId(): String {
    return getVehicle().id
}

fun ShiftApiModel.getVehicleLicensePlate(): String {
    return getVehicle().licensePlate
}

fun ShiftApiModel.getVehicleModel(): String {
    return getVehicle().model
}

fun ShiftApiModel.getVehicleType(): VehicleTypeApiModel {
    return getVehicle().vehicleType
}
