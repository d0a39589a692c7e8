/*
 * Pairs a booking's identifiers, status and lifecycle dates with the booked vehicle; unlike the
 * cost variant it has no vehicle id or durations.
 */
package seat.code.emobility.api.booking.model

import seat.code.galnotec.api.booking.model.*
import java.util.Date
import seat.code.galnotec.api.vehicle.model.VehicleApiModel

class BookingWithVehicleApiModel(
    val id: String,
    val userId: String,
    val referenceId: String,
    val status: BookingStatusApiModel,
    val expirationDate: Date?,
    val createdOn: Date,
    val finishedOn: Date?,
    val cancelledOn: Date?,
    val activatedOn: Date?,
    val vehicle: VehicleApiModel,
)
