package catalog

import android.os.Looper
import app.di8.appDi
import app.mobility.BookingDates
import app.repository.BookingDatesRepository
import app.threading.UseCaseFactory
import kotlinx.coroutines.Dispatchers
import catalog.di.catalogDI
import catalog.viewmodel.CatalogViewModel
import catalog3.CatalogEvent
import catalog3.CatalogState
import catalog3.NavigationEvent
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.kodein.di.direct
import org.kodein.di.instance
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import seat.code.application.GalnoTecApplication
import start.StartRouteTest
import standin.runMainLooperUntil

/**
 * A station's vehicle catalogue (link catalog): the vehicle groups at the station with their free
 * vehicles and price for the chosen dates, from the backend stand-in; a tap opens the group's estimate. A
 * station with nothing to book shows the failed catalogue.
 */
@RunWith(StartRouteTest.Runner::class)
@Config(application = GalnoTecApplication::class)
class CatalogTest {

    private val viewModel by lazy { catalogDI.direct.instance<CatalogViewModel>() }

    @Before
    fun chooseDates() {
        val start = System.currentTimeMillis() + 3_600_000L
        // The repository sets its dates from the (absent) service as it starts, at once here; then the chosen ones.
        UseCaseFactory.setBackgroundContext(Dispatchers.Unconfined)
        val dates = appDi.direct.instance<BookingDatesRepository>()
        shadowOf(Looper.getMainLooper()).idle()
        dates.setBookingDates(BookingDates(start, start + 2 * 3_600_000L))
    }

    @Test
    fun stationCatalogueListsItsVehicleGroupsAndATapOpensTheEstimate() {
        viewModel.handleEvent(CatalogEvent.LoadCatalogRequested("station-car-1"))
        awaitUntil { viewModel.state.value != CatalogState.Loading }
        val catalog = (viewModel.state.value as CatalogState.Success).catalog
        assertEquals(listOf("vehicle-group-car"), catalog.map { it.id })
        assertEquals(2, catalog.single().available)
        assertEquals(19.0, catalog.single().price, 0.001)

        viewModel.handleEvent(CatalogEvent.OnCatalogItemTapped("station-car-1", "vehicle-group-car", "Compact car"))
        awaitUntil { viewModel.singleEvent.value != null }
        assertEquals(
            NavigationEvent.NavigateToBookingEstimates("station-car-1", "vehicle-group-car", "Compact car"),
            viewModel.singleEvent.value?.consume(),
        )
    }

    @Test
    fun stationWithNothingToBookShowsTheFailedCatalogue() {
        viewModel.handleEvent(CatalogEvent.LoadCatalogRequested("station-without-vehicles"))
        awaitUntil { viewModel.state.value != CatalogState.Loading }
        assertEquals(CatalogState.Failure, viewModel.state.value)
    }

    private fun awaitUntil(condition: () -> Boolean) = runMainLooperUntil(timeoutMs = 10_000, done = condition)
}
