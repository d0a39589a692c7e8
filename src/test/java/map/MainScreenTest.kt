package map

import app.di8.appDi
import app.mobility.AnonymousToken
import app.repository.AnonymousTokenRepository
import brarelio.ReservationSheetTest
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.kodein.di.direct
import org.kodein.di.instance
import org.robolectric.Robolectric
import org.robolectric.annotation.Config
import seat.code.application.GalnoTecApplication
import seat.code.galnotec.root.view.MainServiceActivity
import standin.backend.BackendStandIn
import standin.map.StandInMap
import standin.runMainLooperUntil

/**
 * The map home `main` (job 15) in the real Application against the backend stand-in: for an anonymous user
 * with a stored project, MainServiceActivity shows the map with the stand-in's stations and vehicles as
 * markers, and the app's map takes a tap on a station marker.
 */
@RunWith(ReservationSheetTest.Runner::class)
@Config(application = GalnoTecApplication::class)
class MainScreenTest {

    @Test
    fun mainShowsTheStationsAndVehiclesAsMarkers() {
        appDi.direct.instance<AnonymousTokenRepository>().registerAnonymousToken(AnonymousToken(BackendStandIn.PROJECT_CODE, "token", "Demo"))
        Robolectric.buildActivity(MainServiceActivity::class.java).setup().get()
        runMainLooperUntil(state = { "maps: ${StandInMap.maps.map { it.markers.size }}" }) {
            StandInMap.maps.lastOrNull()?.markers?.size == 4
        }
        val map = StandInMap.maps.last()
        // Two stations and two free-floating vehicles; a tap on a station marker is taken by the app's map.
        assertTrue(map.tap(map.markers.first { it.points.first().latitude == 41.3870 }))
    }
}
