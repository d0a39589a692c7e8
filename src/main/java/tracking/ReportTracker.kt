/*
 * Sends a vehicle-report tap to analytics, labelled with the screen derived from the current
 * booking state. trackVehicleReport hands its label to trackTapEvent, which launches a coroutine
 * in the injected scope and reads the main state through the use case. The resulting BookingEvent
 * is mapped to a ReportScreen, and the tracker receives a UserTapsOnEvent. The mapping itself can
 * fail, because a paused trip has no ReportScreen. That case, like a failed state read, ends in an
 * error log and no event.
 */
package tracking

import app.analytics.Analytics
import app.analytics.Tracker
import app.analytics.events.UserTapsOnEvent
import app.domain.usecase.GetMainStateUseCase
import logging.Logger as Logger2
import app.mobility.BookingEvent
import result.Result2
import result.failure
import result.success
import result.toResult2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class ReportTracker(
    private val coroutineScope: CoroutineScope,
    private val getMainStateUseCase: GetMainStateUseCase,
    private val tracker: Tracker,
) {

    /**
     * Each object fixes one screen name; there is no object for a paused trip, so toScreenState
     * has to fail for that case.
     */
    sealed class ReportScreen(val screenName: String) {
        object MainMapScreen : ReportScreen("Main-Map")
        object BookingOptionDetailScreen : ReportScreen("Booking-Option Detail")
        object StartTripScreen : ReportScreen("Start trip")
        object InTripScreen : ReportScreen("Intrip")
        object PreparationStartedScreen : ReportScreen("Preparation Started")
        object PreparationFinishedScreen : ReportScreen("Preparation Finished")
        object AlvalinPlannerScreen : ReportScreen("Alvalin Planner form")

        companion object
    }

    /**
     * Unwraps and rewraps the result by hand, so any error becomes Unit while a success keeps its
     * BookingEvent; the child async is awaited at once, so the caller suspends until the use case
     * answers.
     */
    private suspend fun CoroutineScope.getMainState(): Result2<Unit, BookingEvent> {
        return async {
            getMainStateUseCase.getMainStateValue().toResult2().let { result ->
                when (result) {
                    is Result2.Success -> Result2.Success(result.value)
                    is Result2.Failure -> Result2.Failure(Unit)
                }
            }
        }.await()
    }

    /**
     * The when has no else branch, so a new BookingEvent case stops compilation until it is mapped
     * here.
     */
    private fun toScreenState(event: BookingEvent): Result2<Unit, ReportScreen> {
        return when (event) {
            // StationOptionsDetail also goes to MainMapScreen, so a report tapped on a station
            // detail is sent as "Main-Map"; TripPaused is the one case that yields failure.
            BookingEvent.Empty -> success(ReportScreen.MainMapScreen)
            is BookingEvent.MobilityOptionsDetail -> success(ReportScreen.BookingOptionDetailScreen)
            is BookingEvent.PoiDetail -> success(ReportScreen.MainMapScreen)
            is BookingEvent.ReservationReady -> success(ReportScreen.StartTripScreen)
            is BookingEvent.TripActivated -> success(ReportScreen.InTripScreen)
            is BookingEvent.Idle -> success(ReportScreen.MainMapScreen)
            is BookingEvent.RidePlanning -> success(ReportScreen.AlvalinPlannerScreen)
            is BookingEvent.StationOptionsDetail -> success(ReportScreen.MainMapScreen)
            is BookingEvent.TripPaused -> failure(Unit)
            is BookingEvent.PreparationStarted -> success(ReportScreen.PreparationStartedScreen)
            is BookingEvent.PreparationFinished -> success(ReportScreen.PreparationFinishedScreen)
        }
    }

    /**
     * Returns before tracking is done; each call starts its own coroutine, so two quick taps give
     * two separate state reads and two events.
     */
    private fun trackTapEvent(eventName: String) {
        coroutineScope.launch {
            // A failed state read passes through unchanged because its Failure<Unit> type already
            // matches maybeScreen.
            val maybeScreen: Result2<Unit, ReportScreen> = when (val event = getMainState()) {
                is Result2.Success<BookingEvent> -> toScreenState(event.value)
                is Result2.Failure<Unit> -> event
            }
            when (maybeScreen) {
                is Result2.Success<ReportScreen> -> {
                    Analytics.track(UserTapsOnEvent(maybeScreen.value.screenName, eventName), tracker)
                }

                is Result2.Failure<Unit> -> {
                    // Reached both when the state cannot be read and when the state is TripPaused,
                    // and the log message is the same for both.
                    Logger2.error("Error tracking center button, main state not valid")
                }
            }
        }
    }

    fun trackVehicleReport() {
        // With a ReservationReady state, this sends the screen "Start trip" with the label
        // "Vehicle Report".
        trackTapEvent("Vehicle Report")
    }

    companion object

}
