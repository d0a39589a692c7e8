/*
 * Turns raw booking-option responses into vehicle-specific models by picking the matching resource
 * out of the document's included list. Each mapper copies the id and starting coordinates, then
 * attaches the vehicle. If no resource of the wanted type is included, a ParseException is first
 * recorded with the crash reporter and then thrown, so callers must handle that failure.
 */
package seat.code.galnotec.api.bookingoptions.model.mapper

import app.crashreporting.CrashlyticsReporter
import java.text.ParseException
import seat.code.galnotec.api.bookingoptions.model.BookingOptionsApiModel
import seat.code.galnotec.api.bookingoptions.model.BookingOptionsNoCostApiModel
import seat.code.galnotec.api.bookingoptions.model.BookingOptionsWithCarApiModel
import seat.code.galnotec.api.bookingoptions.model.BookingOptionsWithMotorcycleApiModel
import seat.code.galnotec.api.vehicle.car.model.CarApiModel
import seat.code.galnotec.api.vehicle.motorcycle.model.MotorcycleApiModel

fun BookingOptionsNoCostApiModel.mapToBookingOptionsWithCar(): BookingOptionsWithCarApiModel {
    // Only the first car in the included list is used, and any others are ignored.
    val car = document.included.firstOrNull { it is CarApiModel }
        ?: throw ParseException(
            "Resource: ${CarApiModel::class.simpleName} not found or not included",
            0
        ).also { CrashlyticsReporter().recordException(it) }
    // The cast below cannot fail, because only CarApiModel instances pass the filter above.
    return BookingOptionsWithCarApiModel(
        id = id,
        fromLatitude = getFromLatitude(),
        fromLongitude = getFromLongitude(),
        carApiModel = car as CarApiModel
    )
}

fun BookingOptionsApiModel.mapToBookingOptionsWithMotorcycle(): BookingOptionsWithMotorcycleApiModel {
    // This works the same as the car mapper, but it reads the starting coordinates as plain
    // properties.
    val motorcycle = document.included.firstOrNull { it is MotorcycleApiModel }
        ?: throw ParseException(
            "Resource: ${MotorcycleApiModel::class.simpleName} not found or not included",
            0
        ).also { CrashlyticsReporter().recordException(it) }
    // The cast is guaranteed by the type check in firstOrNull.
    return BookingOptionsWithMotorcycleApiModel(
        id = id,
        fromLatitude = fromLatitude,
        fromLongitude = fromLongitude,
        motorcycleApiModel = motorcycle as MotorcycleApiModel
    )
}
