package home.station.usecase

import app.booking3.CheckAvailabilityData
import app.booking3.ReservationState
import arrow.core.Either
import repository.AvailabilityRepository
import app.booking22.CheckAvailabilityData as AvailabilityQuery

/**
 * Whether the station has vehicles to choose from in the booking's dates; no availability (or a
 * failed check) gives ReservationState.Failed.
 */
class CheckAvailabilityUseCase(private val repository: AvailabilityRepository) {
    operator fun invoke(booking: CheckAvailabilityData): Either<ReservationState, Boolean> =
        repository.check(AvailabilityQuery(booking.reservationStart, booking.reservationEnd, booking.stationId))
            .map { it.isNotEmpty() }
            .mapLeft { ReservationState.Failed }
}
