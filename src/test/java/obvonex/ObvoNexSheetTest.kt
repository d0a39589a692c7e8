/*
 * Checks the on-demand ride sheet in two ways: through the real screens with the shared backend,
 * and through its presenter with a recording view. The first test signs in and holds vehicle
 * assignment off with `Long.MAX_VALUE`. It requests a ride, waits for the sheet's
 * selecting-vehicle group, and then drops the delay to 0 so a vehicle is assigned. Finally it
 * cancels through the decision dialog. The second test gives the presenter, from `di`, a ride id
 * the backend has no booking for, and reads the order of view calls from `calls`. `tearDown` stops
 * polling and puts the shared assignment delay back.
 */
package obvonex

import alvalin.obvonex.presentation.AlvaLinObvoNexSheetPresenter
import alvalin.obvonex.view.ObvoNexSheetFragment
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.di8.appDi
import app.dialog.DecisionDialog
import app.domain.usecase.UpdateBookingStateUseCase
import app.mobility.AnonymousToken
import app.mobility.BookingEvent
import app.repository.AnonymousTokenRepository
import app.ui.lifecycle.LifecycleOwnerContract
import auth.usecase.LoginUseCase2
import brarelio.ReservationSheetTest
import com.google.android.material.bottomsheet.BottomSheetBehavior
import kotlinx.coroutines.flow.MutableStateFlow
import map.ServiceAndDirectionsTest.Companion.chooseService
import map.ServiceAndDirectionsTest.Companion.click
import map.ServiceAndDirectionsTest.Companion.fragments
import map.ServiceAndDirectionsTest.Companion.openMap
import map.ServiceAndDirectionsTest.Companion.stopPolling
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.kodein.di.direct
import org.kodein.di.instance
import org.robolectric.Robolectric
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import result.Result2
import seat.code.application.GalnoTecApplication
import seat.code.galnotec.createbooking.view.CreateBookingActivity
import standin.backend.BackendStandIn
import standin.backend.SharedBackend
import standin.runMainLooperUntil
import start.ShadowLocationServices

/**
 * Following a requested on-demand ride on the map home of the signed-in user with the ride service chosen: a
 * ride requested through `create-booking` (as the ride form's Book now opens it) says "Request sent", and the booking
 * polling shows its sheet (`ObvoNexSheetFragment`, container `obvonex.di`) with its stops while it waits for a vehicle;
 * once the stand-in assigns one, the sheet shows the vehicle's plate and its pick-up time, and cancelling it there
 * cancels the ride and hides the sheet. Cancelling a ride the backend doesn't know fails, and the sheet shows the cancel
 * error.
 */
@RunWith(ReservationSheetTest.Runner::class)
@Config(application = GalnoTecApplication::class, shadows = [ShadowLocationServices::class])
class ObvoNexSheetTest {

    /**
     * Holds the names the fake view records, in call order; the synchronized list guards appends
     * made from any thread.
     */
    private val calls = java.util.Collections.synchronizedList(mutableListOf<String>())
    private val rides = SharedBackend.instance.mapDiscovery
    /**
     * Read when the test instance is built, before either test changes it, so `tearDown` can
     * restore the shared backend's value.
     */
    private val assignmentDelay = rides.assignmentDelayMs

    @After
    fun tearDown() {
        stopPolling()
        rides.assignmentDelayMs = assignmentDelay
    }

    @Test
    fun aRequestedRideWaitsThenShowsItsVehicleAndIsCancelled() {
        // `check` throws if login fails, ending the test before any screen opens.
        check(appDi.direct.instance<LoginUseCase2>().login(BackendStandIn.USER_EMAIL, BackendStandIn.USER_PASSWORD) is Result2.Success)
        // With the maximum delay, no vehicle is assigned, so the sheet stays in its waiting state
        // until the test sets the delay to 0.
        rides.assignmentDelayMs = Long.MAX_VALUE
        val activity = openMap()
        chooseService(activity, "Rides")
        val request = Robolectric.buildActivity(CreateBookingActivity::class.java,
            Intent(Intent.ACTION_VIEW, Uri.parse("seat://create-booking?stationId=stop-1&destinationStationId=stop-2&passengers=2"))).setup().get()
        runMainLooperUntil { ShadowDialog.getLatestDialog()?.let { "Request sent" in texts(it.window!!.decorView) } == true }
        // Takes the most recently stored booking, which is the one just requested only if nothing
        // else stored a booking since.
        val ride = SharedBackend.instance.booking.bookings.values.last()
        assertEquals(listOf("PREPARATION_STARTED", 2), listOf(ride.attributes["status"], ride.attributes["totalPassengers"]))
        request.finish()

        // Waiting for a vehicle: the ride's stops, no plate.
        lateinit var sheet: View
        runMainLooperUntil(state = { "fragments: ${fragments(activity)}" }) {
            // `takeIf` keeps the sheet only once its selecting-vehicle group is shown, so the loop
            // waits past a sheet that exists but is not yet in that state.
            fragments(activity).filterIsInstance<ObvoNexSheetFragment>().firstOrNull()?.view?.takeIf {
                it.findViewById<View>(resources.R.id.selecting_vehicle_group).isShown
            }?.also { sheet = it } != null
        }
        // `texts` skips hidden views, so these addresses must be visible, not merely set.
        assertTrue(texts(sheet).containsAll(listOf("Market Square", "2 Market Square", "Harbour Gate", "5 Harbour Road")))
        val plate = sheet.findViewById<TextView>(resources.R.id.license_plate)
        // Asserted before the delay is lowered, so the plate appears only after assignment.
        assertFalse(plate.isShown)

        // A vehicle is assigned at the next poll: its plate and when it picks up.
        rides.assignmentDelayMs = 0
        val eta = sheet.findViewById<View>(resources.R.id.expected_arrival_time)
        // Waits for all three conditions together, since the plate text and the arrival time can
        // show on different polls.
        runMainLooperUntil(state = { "sheet: ${texts(sheet)}" }) { plate.isShown && plate.text.toString() == "R-0001 VAN" && eta.isShown }
        assertEquals("READY", ride.attributes["status"])
        assertFalse(sheet.findViewById<View>(resources.R.id.selecting_vehicle_group).isShown)

        click(sheet.findViewById(resources.R.id.cancel_booking))
        var dialog: DecisionDialog? = null
        // The dialog is captured inside the wait so the click below uses the same instance that
        // was found.
        runMainLooperUntil { fragments(activity).filterIsInstance<DecisionDialog>().firstOrNull()?.also { dialog = it } != null }
        dialog!!.requireDialog().findViewById<View>(app.R.id.positive_button).performClick()
        runMainLooperUntil(state = { "ride: ${ride.attributes["status"]}" }) { ride.attributes["status"] == "CANCELED" }
        // `BottomSheetBehavior.from` throws if this view has no bottom-sheet behavior in its
        // layout params.
        val bottomSheet = BottomSheetBehavior.from(sheet.findViewById<View>(resources.R.id.layout_bottom_sheet))
        runMainLooperUntil(state = { "sheet: ${bottomSheet.state}" }) { bottomSheet.state == BottomSheetBehavior.STATE_HIDDEN }
    }

    /**
     * Walks depth-first and drops hidden views with their whole subtree, so only text on screen is
     * collected.
     */
    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        view is TextView -> listOf(view.text.toString())
        else -> emptyList()
    }

    @Test
    fun failedCancelShowsTheError() {
        appDi.direct.instance<AnonymousTokenRepository>().registerAnonymousToken(AnonymousToken(BackendStandIn.PROJECT_CODE, "token", "Demo"))
        // Puts the state into a ride id the backend has no booking for, so the cancel below fails.
        di.direct.instance<UpdateBookingStateUseCase>().updateState(BookingEvent.PreparationStarted("missing-ride"))
        // Attaching with `firstTime = true` gives the presenter the fake view before any call
        // below.
        val presenter = di.direct.instance<AlvaLinObvoNexSheetPresenter>().apply { attach(view, firstTime = true) }
        presenter.dismissView()
        // Read with no looper run in between, so `dismissView` must reach `dismiss` synchronously.
        assertEquals("dismiss", calls.last())
        presenter.onCancelBookingConfirmed()
        runMainLooperUntil(state = { "$calls" }) { "showCancelError" in calls }
        // Filters to these three names and keeps the last three, so calls made while attaching do
        // not affect the order check: progress, then hide, then the cancel error.
        assertEquals(listOf("showProgress", "hideSheet", "showCancelError"), calls.filter { it in setOf("showProgress", "hideSheet", "showCancelError") }.takeLast(3))
    }

    private val view = object : AlvaLinObvoNexSheetPresenter.AlvaLinObvoNexSheetView {
        // Reports a resumed lifecycle so the presenter treats the view as active.
        override val state = MutableStateFlow(LifecycleOwnerContract.LifecycleState.RESUME)
        override val destroyViewCallbacks = mutableListOf<() -> Unit>()
        // Every override records its name through here, and some add their arguments after a
        // colon.
        private fun call(name: String) { calls += name }
        override fun showSheet() = call("showSheet")
        override fun hideSheet() = call("hideSheet")
        override fun setExpectedArrivalTime(expectedArrivalTime: String) = call("setExpectedArrivalTime")
        override fun setPassengerCounts(regularPassengers: Int, adaptedSpaces: Int) = call("setPassengerCounts:$regularPassengers/$adaptedSpaces")
        override fun setVehicleName(name: String) = call("setVehicleName:$name")
        override fun setPickupAddress(address: String) = call("setPickupAddress:$address")
        override fun setDestinationAddress(address: String) = call("setDestinationAddress:$address")
        override fun setDriverName(name: String) = call("setDriverName:$name")
        override fun setLicensePlate(licensePlate: String) = call("setLicensePlate:$licensePlate")
        override fun setReferenceId(referenceId: String) = call("setReferenceId:$referenceId")
        override fun setReservationStartTime(reservationStartTime: String) = call("setReservationStartTime")
        override fun showCancelError() = call("showCancelError")
        override fun finishUpdate() = call("finishUpdate")
        override fun dismiss() = call("dismiss")
        override fun showDetails() = call("showDetails")
        override fun hideArrivalInfo() = call("hideArrivalInfo")
        override fun showRegularLayout() = call("showRegularLayout")
        override fun showOnTheWay() = call("showOnTheWay")
        override fun showInTime() = call("showInTime")
        override fun showDelayed() = call("showDelayed")
        override fun showEarly() = call("showEarly")
        override fun hideLicensePlate() = call("hideLicensePlate")
        override fun hideVehicleDetails() = call("hideVehicleDetails")
        override fun showProgress() = call("showProgress")
        override fun hideOnTheWay() = call("hideOnTheWay")
        override fun showAdaptedSpaces() = call("showAdaptedSpaces")
    }
}
