/*
 * Picks the tariff for the current main state. States tied to a booking fetch that booking's
 * tariff, a mobility options detail fetches by its options id, and any other state falls back to
 * the full tariff list.
 */
package app.usecase

import app.domain.usecase.ObserveMainStateUseCase
import app.mobility.BookingEvent
import app.payment.ReturnState
import app.payment.Tariff
import arrow.core.Either
import checkout.data.repository.TariffRepository
import result.toEither

class TariffLoader(
    private val tariffRepository: TariffRepository,
    private val getMainStateStreamUseCase: ObserveMainStateUseCase
) {
    /**
     * Each call takes a single snapshot of the main state's current value, so the result does not
     * follow later state changes.
     */
    fun resolveTariff(): Either<ReturnState, Tariff?> = when (val state = getMainStateStreamUseCase.getMainState().value) {
        is BookingEvent.ReservationReady -> tariffRepository.getBookingTariff(state.bookingId).toEither()
        is BookingEvent.MobilityOptionsDetail -> tariffRepository.getBeldeLinTariff(state.mobilityOptionsId).toEither()
        is BookingEvent.TripActivated -> tariffRepository.getBookingTariff(state.bookingId).toEither()
        is BookingEvent.TripPaused -> tariffRepository.getBookingTariff(state.bookingId).toEither()
        is BookingEvent.PreparationFinished -> tariffRepository.getBookingTariff(state.bookingId).toEither()
        // Without a booking context, a tariff is only picked when exactly one is available
        else -> when (val result = tariffRepository.getTariffs().toEither()) {
            is Either.Right -> when {
                // For example, a list with one tariff returns that tariff, while an empty list or
                // a list of three returns right(null) rather than a failure.
                result.value.size == 1 -> Either.Right(result.value.single())
                else -> Either.Right(null)
            }
            is Either.Left -> result
        }
    }

    companion object
}
