/*
 * Builds two richer booking models from a BookingApiModel by taking related resources out of its
 * document.included list. mapToBookingWithCost looks for a CostApiModel only when the booking's
 * cost field is non-null. mapToBookingWithVehicle always needs a VehicleApiModel. If the resource
 * it needs is absent, each function records a ParseException with CrashlyticsReporter and then
 * throws that same exception. The two functions share no state, so they can be called in any
 * order.
 */
package seat.code.emobility.api.booking.model.mapper

import app.crashreporting.CrashlyticsReporter
import java.text.ParseException
import seat.code.emobility.api.booking.model.BookingApiModel
import seat.code.emobility.api.booking.model.BookingWithCostApiModel
import seat.code.emobility.api.booking.model.BookingWithVehicleApiModel
import seat.code.emobility.api.cost.model.CostApiModel
import seat.code.galnotec.api.vehicle.model.VehicleApiModel

internal fun BookingApiModel.mapToBookingWithCost(): BookingWithCostApiModel {
    // When the booking's cost field is null, included is never searched and costApiModel stays
    // null. Because .also binds to the ParseException before throw, the report is sent first and
    // then the exception is thrown.
    val cost = if (cost != null) {
        // Null entries are skipped; the first cost resource is used
        document.included.find { it is CostApiModel }
        ?.let { maybeCost -> maybeCost as? CostApiModel }
        ?: throw ParseException("Resource: ${CostApiModel::class.simpleName} not found or not included", 0)
        .also { CrashlyticsReporter().recordException(it) }
    } else null
    // A null vehicleId is passed on as an empty string, not as null.
    return BookingWithCostApiModel(
        id = id,
        vehicleId = vehicleId.orEmpty(),
        userId = userId,
        referenceId = referenceId,
        status = status,
        expirationDate = expirationDate,
        createdOn = createdOn,
        activatedOn = activatedOn,
        finishedOn = finishedOn,
        cancelledOn = cancelledOn,
        durationSeconds = durationSeconds,
        durationPauseSeconds = durationPauseSeconds,
        costApiModel = cost,
        tripOrigin = tripOrigin,
        tripDestination = tripDestination,
        voucher = voucher,
    )
}

/**
 * The vehicle is mandatory, so a booking fetched without its vehicle in included cannot be mapped.
 * Unlike the cost model, this model carries no vehicleId, cost, durations or trip fields.
 */
internal fun BookingApiModel.mapToBookingWithVehicle(): BookingWithVehicleApiModel {
    return BookingWithVehicleApiModel(
        id = id,
        userId = userId,
        referenceId = referenceId,
        status = status,
        expirationDate = expirationDate,
        createdOn = createdOn,
        finishedOn = finishedOn,
        cancelledOn = cancelledOn,
        activatedOn = activatedOn,
        vehicle = (document.included.find { it is VehicleApiModel } as? VehicleApiModel)
            ?: throw ParseException("Resource: ${VehicleApiModel::class.simpleName} not found or not included", 0).also {
                CrashlyticsReporter().recordException(it)
            }
    )
}
