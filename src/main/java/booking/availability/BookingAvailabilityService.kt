/*
 * Checks availability by calling the booking API with the reservation start, end and station. It
 * then maps each API result to an AvailabilityCheck, and any failure becomes BookingOutcome.None.
 */
package booking.availability

import arrow.core.Either
import app.booking22.AvailabilityCheck
import app.booking22.BookingOutcome
import app.booking22.CheckAvailabilityData
import logging.Logger
import booking.mapping.toAvailability
import seat.code.galnotec.api.booking.BookingApi

class BookingAvailabilityService(private val bookingApi: BookingApi) : BookingAvailabilityRepository {

    override fun checkAvailability(checkAvailabilityData: CheckAvailabilityData): Either<BookingOutcome, List<AvailabilityCheck>> {
        return Either.catch {
            val availabilityCheckList = bookingApi.checkAvailability(
                    checkAvailabilityData.reservationStart,
                    checkAvailabilityData.reservationEnd,
                    checkAvailabilityData.stationId
            )

            // Throws if no returned item has any filter, which includes an empty list, so the call
            // fails rather than returning an empty result.
            if (availabilityCheckList.none { it.filters.any() }) throw IllegalStateException("There are no preferences to show")

            availabilityCheckList.map { it.toAvailability() }
        }
                .mapLeft { error ->
                    Logger.e("Error checking availability $error")
                    // Every caught exception, whether from the API, the filter check or mapping,
                    // is logged and turned into the same BookingOutcome.None, so callers cannot
                    // tell causes apart.
                    BookingOutcome.None
                }
    }
}
