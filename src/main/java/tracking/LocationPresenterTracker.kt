/*
 * Reports a tap on the map's user-location control to analytics, tagged with the screen the user
 * is on. trackCenterMap launches a coroutine in the injected scope and reads the current main
 * state through the use case. A successful BookingEvent becomes a TrackingScreen, and the tracker
 * then receives a UserTapsOnEvent carrying that screen's name. If the state cannot be read, its
 * error is reduced to Unit and the call logs an error instead of sending an event. Nothing is kept
 * between calls, so each call reads the state afresh.
 */
package tracking

import app.analytics.Analytics
import app.analytics.Tracker
import app.analytics.events.UserTapsOnEvent
import app.domain.usecase.GetMainStateUseCase
import logging.Logger as Logger2
import app.mobility.BookingEvent
import result.Result2
import result.success
import result.toResult2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class LocationPresenterTracker(
    private val coroutineScope: CoroutineScope,
    private val getMainStateUseCase: GetMainStateUseCase,
    private val tracker: Tracker,
) {

    /**
     * These are the screen names sent as the first argument of UserTapsOnEvent; several booking
     * events share MAIN_MAP.
     */
    enum class TrackingScreen(val screenName: String) {
        MAIN_MAP("Main-Map"),
        STATION_OPTION_SCREEN("Station-Option Detail"),
        START_TRIP_SCREEN("Start trip"),
        IN_TRIP_SCREEN("Intrip"),
        PAUSED_SCREEN("Paused"),
        PREPARATION_STARTED("Preparation Started"),
        PREPARATION_FINISHED("Preparation Finished"),
        RIDE_PLANNER("Alvalin Planner form")
    }

    /**
     * Runs the use case in a child coroutine and awaits it at once, so the caller suspends until
     * the state is known; mapError with an empty lambda turns whatever error comes back into Unit.
     */
    private suspend fun CoroutineScope.getMainState(): Result2<Unit, BookingEvent> {
        return async {
            getMainStateUseCase.getMainStateValue().toResult2().mapError { }
        }.await()
    }

    /**
     * Every case yields success, so the only failure trackCenterMap can see comes from
     * getMainState; the when has no else, so a new BookingEvent case must be mapped here before
     * this compiles.
     */
    private fun toScreenState(event: BookingEvent): Result2<Unit, TrackingScreen> {
        return when (event) {
            // Empty, MobilityOptionsDetail, PoiDetail and Idle all give MAIN_MAP, so a tap while a
            // POI detail is open is sent as "Main-Map".
            BookingEvent.Empty -> success(TrackingScreen.MAIN_MAP)
            is BookingEvent.MobilityOptionsDetail -> success(TrackingScreen.MAIN_MAP)
            is BookingEvent.StationOptionsDetail -> success(TrackingScreen.STATION_OPTION_SCREEN)
            is BookingEvent.PoiDetail -> success(TrackingScreen.MAIN_MAP)
            is BookingEvent.ReservationReady -> success(TrackingScreen.START_TRIP_SCREEN)
            is BookingEvent.TripActivated -> success(TrackingScreen.IN_TRIP_SCREEN)
            is BookingEvent.TripPaused -> success(TrackingScreen.PAUSED_SCREEN)
            is BookingEvent.RidePlanning -> success(TrackingScreen.RIDE_PLANNER)
            is BookingEvent.Idle -> success(TrackingScreen.MAIN_MAP)
            is BookingEvent.PreparationStarted -> success(TrackingScreen.PREPARATION_STARTED)
            is BookingEvent.PreparationFinished -> success(TrackingScreen.PREPARATION_FINISHED)
        }
    }

    /**
     * Returns at once, and the tracking happens later in the launched coroutine.
     */
    fun trackCenterMap() {
        coroutineScope.launch {
            // A failure passes through unchanged because its type, Result2.Failure<Unit>, already
            // fits the Unit error side of maybeScreen.
            val maybeScreen: Result2<Unit, TrackingScreen> = when (val event = getMainState()) {
                is Result2.Success<BookingEvent> -> toScreenState(event.value)
                is Result2.Failure<Unit> -> event
            }
            when (maybeScreen) {
                is Result2.Success<TrackingScreen> -> {
                    // The tap is always labelled "User Location"; with a TripPaused state the
                    // screen sent is "Paused".
                    Analytics.track(UserTapsOnEvent(maybeScreen.value.screenName, "User Location"), tracker)
                }

                is Result2.Failure<Unit> -> {
                    Logger2.error("Error tracking center button, main state not valid")
                }
            }
        }
    }

    companion object
}
