package pelnolor

import app.galnotec.di.AppDi
import app.station.StationStatus
import brarelio.ReservationSheetTest
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.kodein.di.direct
import org.kodein.di.instance
import org.robolectric.annotation.Config
import pelnolor.viewmodel.PelnoLorViewModel
import seat.code.application.GalnoTecApplication
import standin.backend.MapRoutes
import standin.backend.SharedBackend
import standin.runMainLooperUntil
import stations.AlternativesResult
import stations.CatalogEvent

/**
 * Alternative stations (job 22) in their container (`app.galnotec.di.AppDi`) against the backend stand-in: the
 * stations near the chosen one, nearest first, each with whether its catalogue has a vehicle for the booking dates;
 * a station the backend doesn't know has none.
 */
@RunWith(ReservationSheetTest.Runner::class)
@Config(application = GalnoTecApplication::class)
class AlternativeStationsTest {

    private fun alternatives(stationId: String): AlternativesResult {
        val viewModel = AppDi.di.direct.instance<PelnoLorViewModel>()
        viewModel.handleEvent(CatalogEvent.LoadAlternatives(stationId))
        runMainLooperUntil(state = { "${viewModel.uiState.value}" }) {
            when (val state = viewModel.uiState.value) {
                is AlternativesResult.Success -> state.pelnoLor.none { it.status == StationStatus.LOADING }
                else -> state != AlternativesResult.Loading
            }
        }
        return viewModel.uiState.value
    }

    @Test
    fun nearStationsAreListedWithTheirAvailability() {
        // The booking part's car station, whose catalogue has the stand-in's cars, placed beside Central Station.
        val stations = SharedBackend.instance.map.stations
        val carStation = MapRoutes.Station("station-car-1", "car-stations", "Cars Corner", 41.3875, 2.1705, 2, emptyList())
        stations += carStation
        try {
            val listed = (alternatives("st-1") as AlternativesResult.Success).pelnoLor
            assertEquals(listOf("Cars Corner" to StationStatus.HAS_AVAILABILITY, "Harbour Bikes" to StationStatus.HAS_NO_AVAILABILITY),
                listed.map { it.name to it.status })
        } finally {
            stations -= carStation
        }
    }

    @Test
    fun aStationTheBackendDoesNotKnowHasNoAlternatives() {
        assertEquals(AlternativesResult.NotFound, alternatives("st-unknown"))
    }
}
