/*
 * Each presenter test first writes the main state through tapVehicle and only then takes the
 * presenter from vehicleDetailDi and attaches the recording view, so the presenter starts from the
 * tapped vehicle. Every view callback appends one entry to calls, and waitFor runs the main looper
 * until the expected entry shows up, so assertions read the calls in the order they happened. The
 * first test instead shows the real fragment in an activity and reads its text views and bottom
 * sheet.
 */
package calsafen

import app.domain.usecase.UpdateBookingStateUseCase
import app.mobility.MapItemKind
import app.mobility.BookingEvent
import app.mobility.VehicleType
import app.ui.lifecycle.LifecycleOwnerContract
import app.vehicle.Vehicle
import app.vehicledetail.ui.CalsaFenFragment
import app.vehicledetail.vehicleDetailDi
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import calsafen.R
import org.robolectric.Robolectric
import calsafen.presentation.CalsaFenPresenter
import com.google.android.material.bottomsheet.BottomSheetBehavior
import deeplink.DeepLinkRequest
import kotlinx.coroutines.flow.MutableStateFlow
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.kodein.di.direct
import org.kodein.di.instance
import org.robolectric.annotation.Config
import seat.code.application.GalnoTecApplication
import start.StartRouteTest
import standin.runMainLooperUntil

/**
 * The free-floating vehicle's detail sheet through its presenter in the app's container against the
 * backend stand-in: a tapped vehicle (the main state) is fetched and shown with its directions (a view made again
 * starts with its own sheet hidden); booking it without a selected service shows the booking error and opens nothing.
 */
@RunWith(StartRouteTest.Runner::class)
@Config(application = GalnoTecApplication::class)
class VehicleDetailTest {

    /**
     * Synchronized so that appends from the view callbacks and the reads in waitFor and the
     * assertions go through one lock.
     */
    private val calls = java.util.Collections.synchronizedList(mutableListOf<String>())

    /**
     * Recording view in a RESUME lifecycle state: showVehicle records plate, model and range, so
     * one string checks all three.
     */
    private val view = object : CalsaFenPresenter.View2 {
        override val state = MutableStateFlow(LifecycleOwnerContract.LifecycleState.RESUME)
        override val destroyViewCallbacks = mutableListOf<() -> Unit>()
        override fun hideLoading() { calls += "hideLoading" }
        override fun showVehicle(vehicle: Vehicle) { calls += "showVehicle:${vehicle.licensePlate}:${vehicle.model}:${vehicle.range}" }
        override fun showBookingError() { calls += "showBookingError" }
        override fun showBookingUnavailable() { calls += "showBookingUnavailable" }
        override fun dismiss() { calls += "dismiss" }
        // Calls the command with "seat" and records the URI it builds, so the test sees the exact
        // link the presenter would open.
        override fun runCommand(command: (String) -> DeepLinkRequest) { calls += "runCommand:${command("seat").uri.uri}" }
        override fun showUserServiceActive() { calls += "showUserServiceActive" }
        override fun showUserServiceInactive() { calls += "showUserServiceInactive" }
    }

    /** The map leaves the start's Idle for Empty, and a tap on a vehicle marker sets its option. */
    private fun tapVehicle() {
        val mainState = vehicleDetailDi.direct.instance<UpdateBookingStateUseCase>()
        // Empty has to come first: the start's state is Idle, and the map leaves it for Empty
        // before any tap.
        mainState.updateState(BookingEvent.Empty)
        // The option's coordinates 41.3920 and 2.1650 come back in the navigation link as
        // q=41.392,2.165, because the Double is printed without trailing zeros.
        mainState.updateState(BookingEvent.MobilityOptionsDetail("vo-vehicle-car-3", MapItemKind.VEHICLE, "vehicle-car-3", VehicleType.CAR, "vehicle-group-car", 41.3920, 2.1650))
    }

    private fun openSheet(): CalsaFenPresenter {
        tapVehicle()
        return vehicleDetailDi.direct.instance<CalsaFenPresenter>().apply { attach(view, firstTime = true) }
    }

    @Test
    fun theSheetShowsTheTappedVehicle() {
        tapVehicle()
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // commitNow adds the fragment at once, so its view exists before waitFor polls for the
        // plate.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, CalsaFenFragment.newInstance { _, _ -> }).commitNow()
        waitFor { activity.findViewById<TextView>(R.id.license_plate)?.text?.toString() == "3456 JKL" }
        assertEquals("City EV", activity.findViewById<TextView>(R.id.model).text.toString())

        // The view is made again (detached and attached, as from the back stack): its own sheet starts hidden.
        val fragment = activity.supportFragmentManager.fragments.single()
        // Detaching and attaching the same fragment destroys and recreates its view, which is the
        // case the bottom sheet state check covers.
        activity.supportFragmentManager.beginTransaction().detach(fragment).commitNow()
        activity.supportFragmentManager.beginTransaction().attach(fragment).commitNow()
        assertEquals(BottomSheetBehavior.STATE_HIDDEN, BottomSheetBehavior.from(fragment.requireView().findViewById<View>(R.id.bottom_sheet)).state)
    }

    @Test
    fun tappedVehicleIsShownAndNavigatedTo() {
        val presenter = openSheet()
        waitFor { "hideLoading" in calls }
        // take(3) checks only the first three calls: the service state comes before the vehicle,
        // and loading hides last.
        assertEquals(listOf("showUserServiceInactive", "showVehicle:3456 JKL:City EV:240", "hideLoading"), calls.take(3))

        presenter.onNavigateTo()
        waitFor { calls.any { it.startsWith("runCommand") } }
        // The navigation link is the last call recorded, because it is asserted only after the
        // first runCommand appears.
        assertEquals("runCommand:google.navigation:q=41.392,2.165&mode=w", calls.last())
    }

    @Test
    fun bookingWithoutASelectedServiceShowsTheError() {
        val presenter = openSheet()
        waitFor { "hideLoading" in calls }

        presenter.onBookNow()
        waitFor { "showBookingError" in calls }
        // No runCommand may be recorded, so the failed booking opens no link.
        assertFalse(calls.any { it.startsWith("runCommand") })
    }

    /**
     * Gives up after 15 seconds; the state text lists the recorded calls.
     */
    private fun waitFor(done: () -> Boolean) = runMainLooperUntil(timeoutMs = 15_000, state = { "view calls: $calls" }) { done() }
}
