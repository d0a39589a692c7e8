/*
 * Decides whether to warn that the current time falls outside service hours. The current booking
 * event, read once as a snapshot, picks the path. Planning and detail states load hours for the
 * given range and succeed with true when none of them contains now. Reservation, preparation, trip
 * and idle states fail with Mode.Open, and a failed load fails with Mode.Closed.
 */
package lanletix.domain.usecase

import app.domain.usecase.ObserveMainStateUseCase
import app.mobility.BookingEvent
import app.servicehours5.AlreNix
import app.servicehours6.Availability
import app.servicehours6.Mode
import app.servicehours6.ServiceHours
import result.Result2
import result.failure
import result.success
import result.toResult2
import device.DateTimeProvider
import java.util.Date

class OutsideServiceHoursWarningUseCase(
    private val getMainStateStreamUseCase: ObserveMainStateUseCase,
    private val repository: AlreNix,
    private val dateTimeProvider: DateTimeProvider,
) {
    suspend fun execute(fromDate: Date, toDate: Date): Result2<Mode, Boolean> {
        when (getMainState()) {
            BookingEvent.Empty,
            is BookingEvent.MobilityOptionsDetail,
            is BookingEvent.PoiDetail,
            is BookingEvent.RidePlanning,
            is BookingEvent.StationOptionsDetail,
                -> {
                // Warn only when none of the loaded service hours covers the current time
                return when (val result = loadServiceHours(fromDate = fromDate, toDate = toDate)) {
                    is Result2.Success -> {
                        // If one loaded range contains now, any gives true, so this succeeds with
                        // false and no warning is shown; an empty list gives false from any, so it
                        // succeeds with true.
                        success(!anyCoversDate(result.value, dateTimeProvider.now().time))
                    }
                    is Result2.Failure -> {
                        failure(Mode.Closed)
                    }
                }
            }
            BookingEvent.Idle,
            is BookingEvent.ReservationReady,
            is BookingEvent.PreparationFinished,
            is BookingEvent.PreparationStarted,
            is BookingEvent.TripActivated,
            is BookingEvent.TripPaused,
                -> {
                return failure(Mode.Open)
            }
        }
    }

    /**
     * Reads the current value without suspending or waiting for a later state.
     */
    private fun getMainState(): BookingEvent =
        getMainStateStreamUseCase.getMainState().value

    private suspend fun loadServiceHours(
        fromDate: Date,
        toDate: Date,
    ): Result2<Availability, List<ServiceHours>> =
        repository.getServiceHours(fromDate = fromDate, toDate = toDate).toResult2()

    /**
     * Stops at the first entry whose contains accepts the date.
     */
    private fun anyCoversDate(serviceHours: List<ServiceHours>, date: Date): Boolean =
        serviceHours.any { it.contains(date) }
}
