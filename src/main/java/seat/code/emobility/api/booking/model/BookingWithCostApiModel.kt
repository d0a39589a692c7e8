/*
 * Combines a booking's identifiers, status and lifecycle dates with its cost, trip origin and
 * destination, and voucher, each optional and defaulting to null.
 */
package seat.code.emobility.api.booking.model

import seat.code.galnotec.api.booking.model.*
import java.util.Date
import seat.code.emobility.api.cost.model.CostApiModel

data class BookingWithCostApiModel(
    val id: String,
    val vehicleId: String,
    val userId: String,
    val referenceId: String,
    val status: BookingStatusApiModel,
    val expirationDate: Date?,
    val createdOn: Date,
    val activatedOn: Date?,
    val finishedOn: Date?,
    val cancelledOn: Date?,
    val durationSeconds: Long,
    val durationPauseSeconds: Long,
    val costApiModel: CostApiModel? = null,
    val tripOrigin: BookingTripCoordinateApiModel? = null,
    val tripDestination: BookingTripCoordinateApiModel? = null,
    val voucher: BookingVoucherApiModel? = null,
)
