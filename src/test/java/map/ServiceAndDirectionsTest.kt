package map

import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.R
import app.di8.appDi
import app.mobility.AnonymousToken
import app.mobility.BookingEvent
import app.offline.SessionStorage
import app.repository.AnonymousTokenRepository
import app.repository.BookingStateRepository
import app.stationdetail.StationDetailFragment
import brarelio.ReservationSheetTest
import Nj.BookingDatesWidget
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.kodein.di.direct
import org.kodein.di.instance
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import seat.code.application.GalnoTecApplication
import seat.code.emobility.realtime.service.BookingPollingService
import seat.code.galnotec.root.view.MainServiceActivity
import serviceselector.ServiceSelectorFragment
import standin.backend.BackendStandIn
import standin.backend.SharedBackend
import standin.map.StandInMap
import standin.runMainLooperUntil
import java.time.Duration

/**
 * On the map home `main` of an anonymous user with the stand-in's project: the service chip opens the service selector,
 * and the service chosen there is stored and narrows the map to its vehicles; a scheduled sharing service shows
 * the personal-use switch and the trip dates, which open the dates selector, a ride-hailing service the
 * barrier-free switch; a station sheet's navigate button opens walking directions in the maps app,
 * or says that nothing can open them.
 */
@RunWith(ReservationSheetTest.Runner::class)
@Config(application = GalnoTecApplication::class)
class ServiceAndDirectionsTest {

    @After
    fun tearDown() = stopPolling()

    companion object {
        private var polling: ServiceController<BookingPollingService>? = null

        /** Stops the booking polling that [openMap] started. */
        fun stopPolling() {
            polling?.destroy()
        }

        /** The map home with the default service's 7 markers, its main state moved on to Empty by the booking polling. */
        fun openMap(): FragmentActivity {
            appDi.direct.instance<AnonymousTokenRepository>().registerAnonymousToken(AnonymousToken(BackendStandIn.PROJECT_CODE, "token", BackendStandIn.PROJECT_NAME))
            StandInMap.maps.clear() // the maps of earlier tests stay in the list; this screen's map is the next one
            val activity = Robolectric.buildActivity(MainServiceActivity::class.java).setup().get()
            runMainLooperUntil(state = { "maps: ${StandInMap.maps.map { it.markers.size }}" }) {
                StandInMap.maps.lastOrNull()?.markers?.size == 7 + SharedBackend.instance.mapDiscovery.pois.size
            }
            val states = appDi.direct.instance<BookingStateRepository>()
            polling = Robolectric.buildService(BookingPollingService::class.java).create().startCommand(0, 1)
            runMainLooperUntil(state = { "state: ${states.stateFlow.value}" }) { states.stateFlow.value == BookingEvent.Empty }
            return activity
        }

        /** Taps [view] after a second has passed, the buttons' guard against repeated taps. */
        fun click(view: View) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
            view.performClick()
        }

        fun fragments(activity: FragmentActivity): List<Fragment> {
            fun all(fragments: List<Fragment>): List<Fragment> = fragments.flatMap { listOf(it) + all(it.childFragmentManager.fragments) }
            return all(activity.supportFragmentManager.fragments)
        }

        /**
         * Opens the service selector from the chip and chooses the service named [name] among the stand-in's four (the
         * default, bikes and scooters, scheduled cars, rides); returns once the chip shows it and the selector has closed.
         */
        fun chooseService(activity: FragmentActivity, name: String) {
            val chip = activity.findViewById<TextView>(mainservice.R.id.service_selector)
            runMainLooperUntil(state = { "chip: ${chip.text} ${chip.visibility} ${chip.isEnabled}" }) { chip.visibility == View.VISIBLE && chip.isEnabled }
            click(chip)
            lateinit var list: RecyclerView
            runMainLooperUntil(state = { "fragments: ${fragments(activity)}" }) {
                fragments(activity).filterIsInstance<ServiceSelectorFragment>().firstOrNull()?.view
                    ?.findViewById<RecyclerView>(R.id.recycler_view)?.also { list = it }?.adapter?.itemCount == 4
            }
            list.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 800, 800)
            click((0 until list.childCount).map { list.getChildAt(it) }.single { it.findViewById<TextView>(R.id.name_text).text.toString() == name })
            runMainLooperUntil(state = { "chip: ${chip.text}; fragments: ${fragments(activity)}" }) {
                chip.text.toString() == name && fragments(activity).none { it is ServiceSelectorFragment }
            }
        }
    }

    /** The markers of stations and vehicles: those of the stand-in's points of interest left out. */
    private fun vehicleMarkers(map: StandInMap) =
        map.markers.filter { m -> SharedBackend.instance.mapDiscovery.pois.none { it.lat == m.points.first().latitude } }

    @Test
    fun theServiceChosenInTheSelectorIsStoredAndTheMapShowsItsVehicles() {
        val activity = openMap()
        // The chip is named after the selected (default) service.
        val chip = activity.findViewById<TextView>(mainservice.R.id.service_selector)
        runMainLooperUntil(state = { "chip: ${chip.text}" }) { chip.text.toString() == BackendStandIn.PROJECT_NAME }
        chooseService(activity, "Bikes and scooters")
        // The choice is stored and the map shows only the bike station, the kick-scooter station and the free scooter.
        val map = StandInMap.maps.last()
        runMainLooperUntil(state = { "markers: ${map.markers.map { it.points.first() }}" }) { vehicleMarkers(map).size == 3 }
        assertEquals("service-bikes", appDi.direct.instance<SessionStorage>().selectedService?.id)
        assertEquals(setOf(41.3800, 41.3820, 41.3840), vehicleMarkers(map).map { it.points.first().latitude }.toSet())
    }

    @Test
    fun aScheduledSharingServiceShowsThePersonalUseSwitchAndARideHailingServiceTheBarrierFreeSwitch() {
        val activity = openMap()
        val personal = activity.findViewById<View>(resources.R.id.personal_booking_switch)
        val barrierFree = activity.findViewById<View>(resources.R.id.barrier_free_switch)
        val shown = { "personal use ${personal.visibility}, barrier-free ${barrierFree.visibility}" }
        // The default service (sharing, realtime) shows neither switch.
        assertEquals(listOf(false, false), listOf(personal, barrierFree).map { it.visibility == View.VISIBLE })
        chooseService(activity, "Scheduled cars")
        runMainLooperUntil(state = shown) { personal.visibility == View.VISIBLE && barrierFree.visibility != View.VISIBLE }
        chooseService(activity, "Rides")
        runMainLooperUntil(state = shown) { barrierFree.visibility == View.VISIBLE && personal.visibility != View.VISIBLE }
    }

    @Test
    fun theTripDatesOfAScheduledServiceOpenTheDatesSelector() {
        val activity = openMap()
        chooseService(activity, "Scheduled cars")
        lateinit var dates: View
        runMainLooperUntil(state = { "fragments: ${fragments(activity)}" }) {
            fragments(activity).filterIsInstance<BookingDatesWidget>().firstOrNull()?.view?.takeIf { it.isShown }?.also { dates = it } != null
        }
        generateSequence { shadowOf(activity).nextStartedActivity }.count()
        click(dates)
        var started: Intent? = null
        runMainLooperUntil { shadowOf(activity).nextStartedActivity?.also { started = it } != null }
        assertEquals("seat://booking-dates-selector", started!!.dataString)
    }

    @Test
    fun theStationSheetOpensWalkingDirectionsInTheMapsAppOrSaysNothingCanOpenThem() {
        val activity = openMap()
        val map = StandInMap.maps.last()
        map.tap(map.markers.first { it.points.first().latitude == 41.3870 })
        lateinit var sheet: StationDetailFragment
        runMainLooperUntil(state = { "fragments: ${fragments(activity)}" }) {
            fragments(activity).filterIsInstance<StationDetailFragment>().firstOrNull()?.also { sheet = it }
                ?.view?.findViewById<TextView>(R.id.station_name)?.text?.toString() == "Central Station"
        }
        val navigate = sheet.requireView().findViewById<View>(R.id.navigate_button)

        // No maps app on the phone: nothing is started (the map's permission request aside), and a dialog says so.
        generateSequence { shadowOf(activity).nextStartedActivity }.count()
        click(navigate)
        runMainLooperUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        assertNull(shadowOf(activity).nextStartedActivity)
        ShadowDialog.getLatestDialog().dismiss()

        // With the maps app: walking directions to the station.
        val app = ApplicationProvider.getApplicationContext<Application>()
        val maps = ComponentName("com.google.android.apps.maps", "com.google.android.maps.MapsActivity")
        shadowOf(app.packageManager).addActivityIfNotPresent(maps)
        shadowOf(app.packageManager).addIntentFilterForActivity(maps, IntentFilter(Intent.ACTION_VIEW).apply {
            addCategory(Intent.CATEGORY_DEFAULT)
            addDataScheme("google.navigation")
        })
        click(navigate)
        var started: Intent? = null
        runMainLooperUntil { shadowOf(activity).nextStartedActivity?.also { started = it } != null }
        assertNotNull(started)
        assertEquals("google.navigation:q=41.387,2.17&mode=w", started!!.dataString)
        assertEquals("com.google.android.apps.maps", started!!.`package`)
    }
}
