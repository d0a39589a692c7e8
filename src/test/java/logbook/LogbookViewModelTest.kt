/*
 * Puts the booking state on a station, takes the logbook view model from the booking container,
 * collects its navigation effects on the main dispatcher and saves a filled form. The test then
 * checks that two effects arrive in order. The first is NavigateBack. The second is the station
 * booking navigation, carrying the station and car type from the state and the three fields from
 * the form. The collector is started and the looper idled before any event, so no effect is
 * missed.
 */
package logbook

import android.os.Looper
import app.booking.di.BookingDiProvider
import app.di8.appDi
import app.domain.usecase.UpdateBookingStateUseCase
import app.logbook.LogbookEvent
import app.logbook.LogbookNavigation
import app.mobility.BookingEvent
import app.mobility.VehicleType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import logbook.ui.viewmodel.LogbookViewModel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.kodein.di.direct
import org.kodein.di.instance
import start.StartRouteTest
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import seat.code.application.GalnoTecApplication

/**
 * Trip logbook: the form's fields, saved while a station is open on the map, go on to the
 * station booking with them.
 */
@RunWith(StartRouteTest.Runner::class)
@Config(application = GalnoTecApplication::class)
class LogbookViewModelTest {

    @Test
    fun savedFormGoesOnToTheStationBookingWithItsFields() {
        // A station opened on the map: the state goes through Empty as the map's own steps do.
        appDi.direct.instance<UpdateBookingStateUseCase>().apply {
            updateState(BookingEvent.Empty)
            // The station id "station-car-1" and CAR given here are what the expected navigation
            // carries back.
            updateState(BookingEvent.StationOptionsDetail("options-1", VehicleType.CAR, "station-car-1", 41.4, 2.2))
        }
        val viewModel = BookingDiProvider.getDi().direct.instance<LogbookViewModel>()
        val effects = mutableListOf<LogbookNavigation>()
        // Under Robolectric the main dispatcher runs on the main looper, so the collector only
        // moves when the looper is idled.
        val scope = CoroutineScope(Dispatchers.Main)
        scope.launch { viewModel.effectsFlow().collect { effects += it } }
        val looper = shadowOf(Looper.getMainLooper())
        // This idle lets the collector subscribe before the first event.
        looper.idle()

        viewModel.handleEvent(LogbookEvent.OnDestinationChanged("Office"))
        viewModel.handleEvent(LogbookEvent.OnTripReasonChanged("Meeting"))
        viewModel.handleEvent(LogbookEvent.OnVisitedBusinessPartnerChanged("Example Ltd"))
        viewModel.handleEvent(LogbookEvent.SaveRequested)
        // Waits at most five seconds of wall time for the two effects, idling the looper every 10
        // ms; on timeout the assert below shows what did arrive.
        val deadline = System.currentTimeMillis() + 5_000
        while (effects.size < 2 && System.currentTimeMillis() < deadline) {
            looper.idle()
            Thread.sleep(10)
        }
        // Cancelling stops the collector so it doesn't run past the test.
        scope.cancel()

        // The list is compared in order, so NavigateBack must come before the booking navigation.
        assertEquals(
            listOf(
                LogbookNavigation.NavigateBack,
                LogbookNavigation.CreateStationBookingWithLogbookNavigation(
                    "station-car-1", "Office", "Meeting", "Example Ltd", VehicleType.CAR, false,
                ),
            ),
            effects,
        )
    }
}
