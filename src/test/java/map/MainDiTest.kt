package map

import app.map4.LatLng2
import app.route2.RouteOutcome
import app.routing.GetRouteUseCase
import arrow.core.Either
import beldelin.map.presentation.ParkingAreasPresenter
import beldelin.map.presentation.VehiclePauseTripModePresenter
import galnotec.main.presentation.MainComposerPresenter
import app.di8.appDi
import injection.mainDi
import mainservice.presentation.MainServiceComposerPresenter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.kodein.di.direct
import org.kodein.di.instance
import org.robolectric.annotation.Config
import seat.code.application.GalnoTecApplication
import start.StartRouteTest

/**
 * The map screen's container (`mainDi`) in the real app: it builds on the app's root container with
 * the map's presenters, and its route use case asks the backend stand-in for the walking route (none
 * when the destination is too far, or when the backend can't be reached).
 */
@RunWith(StartRouteTest.Runner::class)
@Config(application = GalnoTecApplication::class)
class MainDiTest {

    private val station = LatLng2(41.3870, 2.1700)

    @Test
    fun theMainContainerGivesTheMapAndComposerPresenters() {
        val di = mainDi.direct
        listOf(
            di.instance<MainComposerPresenter>(),
            di.instance<ParkingAreasPresenter>(),
            di.instance<VehiclePauseTripModePresenter>(),
            // The main screen's host fragment reads its presenter from the root container.
            appDi.direct.instance<MainServiceComposerPresenter>(),
        ).forEach { assertTrue(it.javaClass.simpleName, it != null) }
    }

    @Test
    fun theWalkingRouteComesFromTheBackend() {
        val route = mainDi.direct.instance<GetRouteUseCase>().getRoute(LatLng2(41.3800, 2.1800), station)

        // About 1.2 km at 80 m a minute; the polyline holds the two points.
        assertEquals(15L, (route as Either.Right).value.duration)
        assertEquals("_`q{F_xhLwj@n}@", route.value.polyline)
    }

    @Test
    fun aDestinationTooFarHasNoRoute() {
        val route = mainDi.direct.instance<GetRouteUseCase>().getRoute(LatLng2(40.4168, -3.7038), station)

        assertEquals(Either.Left(RouteOutcome.NotFound), route)
    }

    @Test
    fun unreachableBackendHasNoRoute() {
        val route = mainDi.direct.instance<GetRouteUseCase>().getRoute(LatLng2(41.3800, 2.1800), station)

        assertEquals(Either.Left(RouteOutcome.NotFound), route)
    }
}
