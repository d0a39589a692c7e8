package stationlist

import app.di17.appModule
import app.di8.appDi
import app.domain.usecase.ObserveMainStateUseCase
import app.domain.usecase.UpdateBookingStateUseCase
import app.mobility.AnonymousToken
import app.mobility.BookingEvent
import app.mobility.VehicleType
import app.repository.AnonymousTokenRepository
import app.stationlist.StationListViewModel
import app.stationlist.state.StationListAction
import app.stationlist.state.StationListError
import app.stationlist.state.StationListEvent
import app.stations.VehicleStation
import brarelio.ReservationSheetTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.kodein.di.direct
import org.kodein.di.instance
import org.robolectric.annotation.Config
import seat.code.application.GalnoTecApplication
import standin.backend.BackendStandIn
import standin.backend.SharedBackend
import standin.runMainLooperUntil
import stops.StopKind

/**
 * Station list (job 21) in the real Application's container (`app.di17.appModule`) against the backend stand-in:
 * the stand-in's stations are listed by name; choosing one shows it on the map (the main state) and closes the list;
 * when the backend gives no answer (it fails on a station it can't write) the list shows the load error.
 */
@RunWith(ReservationSheetTest.Runner::class)
@Config(application = GalnoTecApplication::class)
class StationListTest {

    private fun viewModel(): StationListViewModel {
        appDi.direct.instance<AnonymousTokenRepository>().registerAnonymousToken(AnonymousToken(BackendStandIn.PROJECT_CODE, "token", "Demo"))
        return appModule.direct.instance<StationListViewModel>().apply { handleEvent(StationListEvent.OnRefreshed(StopKind.STATION)) }
    }

    private fun StationListViewModel.loaded() = runMainLooperUntil(state = { "${state.value}" }) { !state.value.isLoading }

    @Test
    fun stationsAreListedAndAChoiceIsShownOnTheMap() {
        val viewModel = viewModel().apply { loaded() }
        val stations = viewModel.state.value.stations
        assertEquals(listOf("Central Station", "Harbour Bikes"), stations.map { it.name })
        assertEquals(null, viewModel.state.value.error)

        appModule.direct.instance<UpdateBookingStateUseCase>().updateState(BookingEvent.Empty)
        viewModel.handleEvent(StationListEvent.OnStationSelected(stations.first(), StopKind.STATION))
        runMainLooperUntil { viewModel.singleEvent.value != null }
        assertEquals(StationListAction.NavigateBack, viewModel.singleEvent.value?.consume())
        assertEquals(BookingEvent.StationOptionsDetail("st-1", VehicleType.CAR, "st-1", 41.3870, 2.1700),
            appModule.direct.instance<ObserveMainStateUseCase>().getMainState().value)
        assertTrue(stations.first() is VehicleStation)
    }

    @Test
    fun noAnswerShowsTheLoadError() {
        val stations = SharedBackend.instance.map.stations
        val unknown = standin.backend.MapRoutes.Station("st-x", "car-stations", "Pier", Double.NaN, 2.18, 2, emptyList())
        stations += unknown
        try {
            val viewModel = viewModel().apply { loaded() }
            assertEquals(StationListError.LoadFailed, viewModel.state.value.error)
        } finally {
            stations -= unknown
        }
    }
}
