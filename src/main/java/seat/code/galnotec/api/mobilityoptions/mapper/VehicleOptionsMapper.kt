/*
 * Builds vehicle-option models that pair a VehicleOptionsApiModel's id and starting coordinates
 * with a car or motorcycle resource taken from its document.included list. Each function uses the
 * first included resource of its type. If there is none, it records a ParseException with
 * CrashlyticsReporter and throws it. Callers therefore need to choose the function that matches
 * the vehicle resource the document actually includes.
 */
package seat.code.galnotec.api.mobilityoptions.mapper

import app.crashreporting.CrashlyticsReporter
import java.text.ParseException
import seat.code.galnotec.api.mobilityoptions.model.VehicleOptionsApiModel
import seat.code.galnotec.api.mobilityoptions.model.VehicleOptionsWithCarApiModel
import seat.code.galnotec.api.mobilityoptions.model.VehicleOptionsWithMotorcycleApiModel
import seat.code.galnotec.api.vehicle.car.model.CarApiModel
import seat.code.galnotec.api.vehicle.motorcycle.model.MotorcycleApiModel

fun VehicleOptionsApiModel.mapToVehicleOptionsWithCar(
): VehicleOptionsWithCarApiModel {
    return VehicleOptionsWithCarApiModel(
        id = id,
        fromLatitude = getFromLatitude(),
        fromLongitude = getFromLongitude(),
        carApiModel = document.included.firstNotNullOfOrNull {
            // Only the first CarApiModel is used; any further car resources in included are
            // ignored.
            it as? CarApiModel
        } ?: run {
            // The error offset is 0 because no position in the input is known. The report is made
            // before the throw.
            val exception = ParseException(
                "Resource: ${CarApiModel::class.simpleName} not found or not included", 0
            )
            CrashlyticsReporter().recordException(exception)
            throw exception
        }
    )
}

fun VehicleOptionsApiModel.mapToVehicleOptionsWithMotorcycle(
): VehicleOptionsWithMotorcycleApiModel {
    return VehicleOptionsWithMotorcycleApiModel(
        id = id,
        fromLatitude = getFromLatitude(),
        fromLongitude = getFromLongitude(),
        motorcycleApiModel = document.included.firstNotNullOfOrNull {
            // The same first-match rule applies to MotorcycleApiModel, and a missing one fails in
            // the same way as a missing car.
            it as? MotorcycleApiModel
        } ?: run {
            val exception = ParseException(
                "Resource: ${MotorcycleApiModel::class.simpleName} not found or not included", 0
            )
            CrashlyticsReporter().recordException(exception)
            throw exception
        }
    )
}
