package map

import Ui.UserServiceRepository
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.R
import app.di8.appDi
import app.dialog.MessageDialogFragment
import app.mobility.AnonymousToken
import app.mobility.BookingEvent
import app.repository.AnonymousTokenRepository
import app.repository.BookingStateRepository
import app.stationdetail.StationDetailFragment
import app.stationdetail.VehicleSelectionFragment
import app.vehicledetail.ui.CalsaFenFragment
import auth.usecase.GetServiceUseCase
import auth.usecase.LoginUseCase2
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.kodein.di.direct
import org.kodein.di.instance
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.android.controller.ServiceController
import org.robolectric.annotation.Config
import result.Result2
import seat.code.application.GalnoTecApplication
import seat.code.emobility.realtime.service.BookingPollingService
import seat.code.galnotec.api.booking.BookingApi
import seat.code.galnotec.createbooking.view.CreateBookingActivity
import seat.code.galnotec.root.view.MainServiceActivity
import seat.code.galnotec.startbooking.view.StartBookingActivity
import standin.FreshBackendRunner
import standin.backend.BackendStandIn
import standin.map.StandInMap
import standin.runMainLooperUntil
import talnotor.sysara.ui.TalnoTorSysaRaFragment
import java.time.Duration

/**
 * From the map to a booking in the real Application against the backend stand-in, whose map and
 * booking routes serve one set of stations and vehicles: a station tapped on the map lists its vehicles with plate and
 * model, and the one chosen there is reserved (a station with no car then lists none); a free-floating vehicle's Book now reserves that vehicle; a station of
 * the scheduled service opens its catalogue; a kick scooter booked at its station is reserved, and its trip shows the
 * scooter's sheet.
 */
@RunWith(FreshBackendRunner::class)
@Config(application = GalnoTecApplication::class)
class MapBookingTest {
    /**
     * Set by openMap. It stays null when a test fails before the service is built, and stopPolling
     * then does nothing.
     */
    private var polling: ServiceController<BookingPollingService>? = null
    /**
     * Kept so the recreation tests can recreate the very activity openMap built; their !! depends
     * on openMap having run.
     */
    private var mapController: ActivityController<MainServiceActivity>? = null

    /**
     * JUnit runs this after every test, whether it passed or failed, so the polling service from
     * openMap is always destroyed.
     */
    @After
    fun stopPolling() {
        polling?.destroy()
    }

    /**
     * Central Station (the marker at 41.3870) lists two cars. Picking the first row makes the map
     * start the create-booking link for vehicle-car-1, and the backend then holds that booking.
     */
    @Test
    fun theVehicleChosenInATappedStationsListIsReserved() {
        val map = openMap()
        tap(41.3870)
        val sheet = waitForFragment<StationDetailFragment>(map) { it.findViewById<TextView>(R.id.station_name).text == "Central Station" }
        click(sheet.requireView().findViewById(R.id.proceed_button))
        val list = waitForFragment<VehicleSelectionFragment>(map) { listOf("1234 ABC", "Compact EV", "5678 DEF", "Compact").all { text -> text in texts(it) } }
        // findViewById returns the first match in the tree, so this selects the first listed
        // vehicle.
        list.requireView().findViewById<View>(R.id.radio_button).performClick()
        click(list.requireView().findViewById(R.id.select_vehicle))

        book(map, "create-booking?vehicleId=vehicle-car-1&vehicleType=CAR")
        assertEquals("vehicle-car-1", appDi.direct.instance<BookingApi>().getCurrentBooking().vehicleId)
    }

    /**
     * The station_model wait shows that the list now belongs to Market Cars, not Central Station.
     * A count of 0 then shows that no row from the first list was carried over.
     */
    @Test
    fun anEmptyStationsListShowsNoVehicleAfterAnotherStationsList() {
        val map = openMap()
        tap(41.3870)
        click(waitForFragment<StationDetailFragment>(map) { it.findViewById<TextView>(R.id.station_name).text == "Central Station" }.requireView().findViewById(R.id.proceed_button))
        waitForFragment<VehicleSelectionFragment>(map) { "1234 ABC" in texts(it) }
        tap(41.3890)
        click(waitForFragment<StationDetailFragment>(map) { it.findViewById<TextView>(R.id.station_name).text == "Market Cars" }.requireView().findViewById(R.id.proceed_button))

        val list = waitForFragment<VehicleSelectionFragment>(map) { it.findViewById<TextView>(R.id.station_model).text == "Market Cars" }
        assertEquals(0, list.requireView().findViewById<RecyclerView>(R.id.vehicles).adapter!!.itemCount)
    }

    /**
     * Two decorations after a repeated setBookingEnabled(true) means the second call added nothing
     * beyond the first call's two.
     */
    @Test
    fun aStationsListEnabledForBookingAgainKeepsOneMarginAndOneDivider() {
        val map = openMap()
        tap(41.3870)
        click(waitForFragment<StationDetailFragment>(map) { it.findViewById<TextView>(R.id.station_name).text == "Central Station" }.requireView().findViewById(R.id.proceed_button))
        val list = waitForFragment<VehicleSelectionFragment>(map) { "1234 ABC" in texts(it) }
        // The presenter's call when it attaches, once more.
        list.setBookingEnabled(true)
        assertEquals(2, list.requireView().findViewById<RecyclerView>(R.id.vehicles).itemDecorationCount)
    }

    /**
     * With the scheduled service, a station tap shows the list's home-station box without a
     * proceed step. click waits past the guard and toggles the box, and the immediate second
     * performClick must be ignored. The box therefore ends opposite to its starting state.
     */
    @Test
    fun aSecondHomeStationTapWithinASecondLeavesTheBoxAsTheFirstTapSetIt() {
        val map = openMap(service = "service-cars-scheduled")
        tap(41.3870)
        val list = waitForFragment<VehicleSelectionFragment>(map) { it.findViewById<View>(R.id.home_station_check).visibility == View.VISIBLE }
        val box = list.requireView().findViewById<CheckBox>(R.id.home_station_check)
        val checked = box.isChecked
        click(box)
        box.performClick()
        assertEquals(!checked, box.isChecked)
    }

    /**
     * The vehicle at 41.3920 is the free-floating car with plate 3456 JKL.
     */
    @Test
    fun aRecreatedVehicleSheetStillReportsItsHeight() {
        val map = openMap()
        tap(41.3920)
        waitForFragment<CalsaFenFragment>(map) { it.findViewById<TextView>(R.id.license_plate).text == "3456 JKL" }
        val recreated = mapController!!.recreate().get()
        // { true } accepts the first vehicle sheet that has a view in the recreated activity, and
        // its height callback must still be set.
        assertNotNull(waitForFragment<CalsaFenFragment>(recreated) { true }.onHeightChange)
    }

    /**
     * Only the station sheet is waited for before recreating. The restored activity must hold a
     * vehicle list whose height listener is set.
     */
    @Test
    fun aRecreatedStationsVehicleListStillReportsItsHeight() {
        val map = openMap()
        tap(41.3870)
        waitForFragment<StationDetailFragment>(map) { it.findViewById<TextView>(R.id.station_name).text == "Central Station" }
        val recreated = mapController!!.recreate().get()
        assertNotNull(waitForFragment<VehicleSelectionFragment>(recreated) { true }.heightChangeListener)
    }

    /**
     * Book now on the free-floating car leads to the create-booking link for vehicle-car-3.
     */
    @Test
    fun aFreeFloatingVehiclesBookNowReservesIt() {
        val map = openMap()
        tap(41.3920)
        val sheet = waitForFragment<CalsaFenFragment>(map) { it.findViewById<TextView>(R.id.license_plate).text == "3456 JKL" }
        click(sheet.requireView().findViewById(R.id.book_now))

        book(map, "create-booking?vehicleId=vehicle-car-3&vehicleType=CAR")
        assertEquals("vehicle-car-3", appDi.direct.instance<BookingApi>().getCurrentBooking().vehicleId)
    }

    /**
     * For the scheduled service, proceed starts a catalogue link for station-car-1 rather than
     * opening a vehicle list.
     */
    @Test
    fun aStationOfTheScheduledServiceOpensItsCatalogue() {
        val map = openMap(service = "service-cars-scheduled")
        tap(41.3870)
        val sheet = waitForFragment<StationDetailFragment>(map) { it.findViewById<TextView>(R.id.station_name).text == "Central Station" }
        click(sheet.requireView().findViewById(R.id.proceed_button))

        assertEquals("seat://catalog?catalogStationId=station-car-1", started(map).data.toString())
    }

    /**
     * Books through the create-booking deep link for the kick-scooter station, without the map's
     * sheets, and the backend assigns vehicle-kick-1.
     */
    @Test
    fun aKickScooterBookedAtItsStationShowsItsTripSheet() {
        val map = openMap()
        val api = appDi.direct.instance<BookingApi>()
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("seat://create-booking?stationId=station-kick-1&stationType=TALNOTOR")).setPackage(map.packageName)
        Robolectric.buildActivity(CreateBookingActivity::class.java, link).setup()
        // runCatching polls until getCurrentBooking stops failing, meaning a booking exists.
        runMainLooperUntil { runCatching { api.getCurrentBooking() }.isSuccess }
        assertEquals("vehicle-kick-1", api.getCurrentBooking().vehicleId)
        // The start, once the map's polling has the reservation; the map then shows the scooter's trip sheet.
        val states = appDi.direct.instance<BookingStateRepository>()
        runMainLooperUntil(state = { "state: ${states.stateFlow.value}" }) { states.stateFlow.value is BookingEvent.ReservationReady }
        Robolectric.buildActivity(StartBookingActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse("seat://start-booking")).setPackage(map.packageName)).setup()
        waitForFragment<TalnoTorSysaRaFragment>(map) { "K-0001" in texts(it) }
    }

    /** The signed-in user's map, in the project's default service or [service], with the booking polling running. */
    private fun openMap(service: String? = null): FragmentActivity {
        appDi.direct.instance<AnonymousTokenRepository>().registerAnonymousToken(AnonymousToken(BackendStandIn.PROJECT_CODE, "token", "Demo"))
        check(appDi.direct.instance<LoginUseCase2>().login(BackendStandIn.USER_EMAIL, BackendStandIn.USER_PASSWORD) is Result2.Success)
        // Loads the user's services before a service is selected or the map is built.
        appDi.direct.instance<UserServiceRepository>().refreshUserServices()
        service?.let { check(appDi.direct.instance<GetServiceUseCase>().getService(it) is Result2.Success) }
        // Cleared so that the last map in the list belongs to this activity, which is what tap
        // relies on.
        StandInMap.maps.clear()
        val activity = Robolectric.buildActivity(MainServiceActivity::class.java).setup().also { mapController = it }.get()
        // Waits only for any marker, not for an exact count.
        runMainLooperUntil { StandInMap.maps.lastOrNull()?.markers?.isNotEmpty() == true }
        val states = appDi.direct.instance<BookingStateRepository>()
        // startCommand(0, 1) calls onStartCommand with no flags and start id 1, as Android would
        // when starting the service.
        polling = Robolectric.buildService(BookingPollingService::class.java).create().startCommand(0, 1)
        // Taps on markers come only after polling moves the state from Idle to Empty.
        runMainLooperUntil(state = { "state: ${states.stateFlow.value}" }) { states.stateFlow.value == BookingEvent.Empty }
        return activity
    }

    /** Taps the map marker at [latitude] (the stand-in's stations and vehicles each have their own). */
    private fun tap(latitude: Double) {
        // first throws if no marker sits at that latitude, so an unknown latitude fails the test.
        val map = StandInMap.maps.last()
        assertTrue(map.tap(map.markers.first { it.points.first().latitude == latitude }))
    }

    /** A tap on [button] once its screen ignores taps no more (a second after the last). */
    private fun click(button: View) {
        // Idling the main looper for two seconds moves the clock past the one-second guard against
        // repeated taps.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        button.performClick()
    }

    /** The link that the screen starts next. */
    private fun started(activity: FragmentActivity): Intent {
        var intent: Intent? = null
        // nextStartedActivity removes each intent it returns, so any started intent without data
        // is dropped and the next one is read.
        runMainLooperUntil { shadowOf(activity.application).nextStartedActivity?.takeIf { it.data != null }?.also { intent = it } != null }
        // The loop above ends only once intent has been set, so the !! holds.
        return intent!!
    }

    /** The create-booking link that the map starts is [link]; it opens and reserves, saying so in its dialog. */
    private fun book(map: FragmentActivity, link: String) {
        val intent = started(map)
        assertEquals("seat://$link", intent.data.toString())
        // Opens the link the map started, as Android would when following it.
        val booking = Robolectric.buildActivity(CreateBookingActivity::class.java, intent).setup().get()
        var dialog: MessageDialogFragment? = null
        runMainLooperUntil {
            // Looks one level into each fragment's child manager, where the dialog is hosted.
            dialog = booking.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }.filterIsInstance<MessageDialogFragment>().firstOrNull()
            dialog != null
        }
        // The dialog's title argument must be the car confirmation title, which shows the
        // reservation was made.
        assertEquals(booking.getString(resources.R.string.car_confirmation_dialog_title), dialog!!.requireArguments().getString("extra:Title"))
    }

    /**
     * reified lets filterIsInstance pick T at run time. crossinline is needed because shown is
     * called inside the lambda passed to runMainLooperUntil. Fragments without a view give null
     * from view?.let, so they never match.
     */
    private inline fun <reified T : Fragment> waitForFragment(activity: FragmentActivity, crossinline shown: (View) -> Boolean): T {
        var found: T? = null
        runMainLooperUntil(state = { "fragments: ${fragments(activity.supportFragmentManager.fragments)}" }) {
            found = fragments(activity.supportFragmentManager.fragments).filterIsInstance<T>().firstOrNull { it.view?.let(shown) == true }
            found != null
        }
        return found!!
    }

    /**
     * Depth-first: each fragment comes before its child fragments, at every level.
     */
    private fun fragments(list: List<Fragment>): List<Fragment> = list.flatMap { listOf(it) + fragments(it.childFragmentManager.fragments) }

    /**
     * Collects the text of every TextView, including subclasses such as buttons, under the view in
     * depth-first order. Other leaf views add nothing.
     */
    private fun texts(view: View): List<String> = when (view) {
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        is TextView -> listOf(view.text.toString())
        else -> emptyList()
    }
}
