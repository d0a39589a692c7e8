/*
 * Declares the contract for creating a booking with an optional intended use, where a failure
 * carries an Outcome.
 */
package app.booking13

import app.booking.domain.Booking
import app.booking.domain.Outcome
import result.Result2
import seat.code.galnotec.api.intendeduse.IntendedUseApiModel

interface BookingCreator {
    fun create(booking: Booking, intendedUse: IntendedUseApiModel? = null): Result2<Outcome, Unit>
}
