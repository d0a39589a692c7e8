/*
 * Maps a booking API model to the Booking used for preparation info, turning missing values into
 * defaults.
 */
package booking.mapping

import app.booking4.Booking
import seat.code.emobility.api.booking.model.BookingApiModel
import seat.code.galnotec.api.booking.model.stationAddress
import seat.code.galnotec.api.booking.model.stationName

fun BookingApiModel.toPreparationInfo(): Booking =
    Booking(
        preparationStartedOn = this.preparationStartedOn?.time ?: 0L,
        estimatedPreparationFinishedOn = this.estimatedPreparationFinishedOn?.time ?: 0L,
        stationName = this.stationName.orEmpty(),
        stationAddress = this.stationAddress.orEmpty(),
    )
