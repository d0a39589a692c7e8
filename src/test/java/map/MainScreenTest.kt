package map

import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.R
import app.di8.appDi
import app.mobility.AnonymousToken
import app.mobility.BookingEvent
import app.repository.AnonymousTokenRepository
import app.repository.BookingStateRepository
import app.stationdetail.StationDetailFragment
import app.vehicledetail.ui.CalsaFenFragment
import brarelio.ReservationSheetTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.kodein.di.direct
import org.kodein.di.instance
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import seat.code.application.GalnoTecApplication
import seat.code.emobility.realtime.service.BookingPollingService
import seat.code.galnotec.root.view.MainServiceActivity
import standin.backend.BackendStandIn
import standin.backend.SharedBackend
import standin.map.StandInMap
import standin.runMainLooperUntil
import java.time.Duration

/**
 * The map home `main` in the real Application against the backend stand-in: for an anonymous user
 * with a stored project, MainServiceActivity shows the map with the stand-in's stations, vehicles and points of
 * interest as markers, a tap on a station marker opens the station detail sheet with the station's name, and a tap on a
 * free-floating vehicle's marker opens the vehicle's detail sheet, which offers Book now; the menu button opens
 * `main-menu`.
 */
@RunWith(ReservationSheetTest.Runner::class)
@Config(application = GalnoTecApplication::class)
class MainScreenTest {

    @Test
    fun mainShowsTheMarkersAndATapOpensTheStationOrVehicleDetail() {
        appDi.direct.instance<AnonymousTokenRepository>().registerAnonymousToken(AnonymousToken(BackendStandIn.PROJECT_CODE, "token", "Demo"))
        StandInMap.maps.clear() // the maps of earlier tests stay in the list; this screen's map is the next one
        val activity = Robolectric.buildActivity(MainServiceActivity::class.java).setup().get()
        runMainLooperUntil(state = { "maps: ${StandInMap.maps.map { it.markers.size }}" }) {
            StandInMap.maps.lastOrNull()?.markers?.size == 7 + SharedBackend.instance.mapDiscovery.pois.size
        }
        val map = StandInMap.maps.last()
        // The map home starts the booking polling service (run here as Android would); for a user without a trip it
        // leaves the initial Idle state for Empty, from which a marker's state can be set.
        val states = appDi.direct.instance<BookingStateRepository>()
        val polling = Robolectric.buildService(BookingPollingService::class.java).create().startCommand(0, 1)
        runMainLooperUntil(state = { "state: ${states.stateFlow.value}" }) { states.stateFlow.value == BookingEvent.Empty }
        // Five stations, two free-floating vehicles and the points of interest; a tap on a station marker is taken by the app's map.
        assertTrue(map.tap(map.markers.first { it.points.first().latitude == 41.3870 }))
        // The tap sets the station's state, and the map home adds the station detail sheet with the station's name.
        runMainLooperUntil(state = { "state: ${states.stateFlow.value}; fragments: ${fragments(activity.supportFragmentManager)}" }) {
            fragments(activity.supportFragmentManager).filterIsInstance<StationDetailFragment>().firstOrNull()
                ?.view?.findViewById<TextView>(R.id.station_name)?.text?.toString() == "Central Station"
        }
        // A tap on a free-floating vehicle's marker sets the vehicle's state, and the map home adds its detail sheet.
        assertTrue(map.tap(map.markers.first { it.points.first().latitude == 41.3920 }))
        runMainLooperUntil(state = { "state: ${states.stateFlow.value}; fragments: ${fragments(activity.supportFragmentManager)}" }) {
            fragments(activity.supportFragmentManager).filterIsInstance<CalsaFenFragment>().firstOrNull()
                ?.view?.findViewById<TextView>(R.id.license_plate)?.text?.toString() == "3456 JKL"
        }
        // The selected service is booked on the map (its configuration's map-marker selection): the sheet offers Book now.
        assertEquals(View.VISIBLE, fragments(activity.supportFragmentManager).filterIsInstance<CalsaFenFragment>().first().requireView().findViewById<View>(R.id.book_now).visibility)
        // The menu button (which takes a tap a second after the last) opens the main menu through the navigator.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        activity.findViewById<View>(mainservice.R.id.menu_button).performClick()
        var menu: Uri? = null
        runMainLooperUntil(state = { "started: $menu" }) {
            menu = menu ?: generateSequence { shadowOf(activity.application).nextStartedActivity }.mapNotNull { it.data }
                .firstOrNull { it.authority == "main-menu" }
            menu != null
        }
        polling.destroy()
    }

    private fun fragments(manager: FragmentManager): List<Fragment> = manager.fragments.flatMap { listOf(it) + fragments(it.childFragmentManager) }
}
