package pelnolor

import app.galnotec.di.AppDi
import app.station.StationStatus
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.kodein.di.direct
import org.kodein.di.instance
import org.robolectric.annotation.Config
import pelnolor.viewmodel.PelnoLorViewModel
import seat.code.application.GalnoTecApplication
import standin.FreshBackendRunner
import standin.runMainLooperUntil
import stations.AlternativesResult
import stations.CatalogEvent

/**
 * Alternative stations in their container (`app.galnotec.di.AppDi`) against the backend stand-in: the
 * stations near the chosen one, nearest first, each with whether its catalogue has a vehicle for the booking dates;
 * a station the backend doesn't know has none. A fresh stand-in, as its vehicles are free only while no other test's
 * booking holds them.
 */
@RunWith(FreshBackendRunner::class)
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
        // Market Cars, where no car is parked, is full; Central Station, the nearest, has the stand-in's cars.
        val listed = (alternatives("station-car-2") as AlternativesResult.Success).pelnoLor
        assertEquals(listOf("Central Station" to StationStatus.HAS_AVAILABILITY, "Harbour Bikes" to StationStatus.HAS_AVAILABILITY,
            "Port Motorcycles" to StationStatus.HAS_AVAILABILITY, "Beach Scooters" to StationStatus.HAS_AVAILABILITY),
            listed.map { it.name to it.status })
        assertEquals("Market Cars" to StationStatus.HAS_NO_AVAILABILITY,
            (alternatives("station-car-1") as AlternativesResult.Success).pelnoLor.first().let { it.name to it.status })
    }

    @Test
    fun aStationTheBackendDoesNotKnowHasNoAlternatives() {
        assertEquals(AlternativesResult.NotFound, alternatives("st-unknown"))
    }
}
