package sysara

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import app.dialog.DecisionDialog
import app.resources.R
import mimeza.MotorcycleSysaRaFragment
import org.robolectric.Robolectric
import java.time.Duration
import app.di8.appDi
import app.domain.usecase.GetMainStateUseCase
import app.domain.usecase.UpdateBookingStateUseCase
import app.mobility.BookingEvent
import app.mobility.VehicleType
import app.offline.SessionStorage
import app.ui.lifecycle.LifecycleOwnerContract
import auth.usecase.LoginUseCase2
import brarelio.ReservationSheetTest
import deeplink.DeepLinkRequest
import kotlinx.coroutines.flow.MutableStateFlow
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.kodein.di.direct
import org.kodein.di.instance
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import result.Result2
import seat.code.application.GalnoTecApplication
import standin.backend.BackendStandIn
import standin.backend.SharedBackend
import standin.backend.StoredBooking
import sysara.di.TripSheetDi
import talnotor.sysara.presentation.TalnoTorSysaRaPresenter
import booking8.BookingWithTalnoTor
import standin.runMainLooperUntil

/**
 * The motorcycle and kick-scooter trip sheets in the real Application's containers
 * against the backend stand-in: on the user's active trip each sheet shows its vehicle, pauses and
 * resumes the trip through the backend and moves the main state with it (the motorcycle's through its
 * sheet's buttons), and the motorcycle's finish opens its storage before the confirmation; a pause or resume the backend refuses shows the sheet's
 * error and leaves the trip as it was.
 */
@RunWith(ReservationSheetTest.Runner::class)
@Config(application = GalnoTecApplication::class)
class TripSheetPresentersTest {
    /**
     * Both fake views write here, so one test reads both sheets' calls in the order they were
     * made. It is synchronized because view methods may run on a different thread from the one
     * reading the list in waitFor. JUnit makes a new test instance for each test, so every test
     * starts with an empty list.
     */
    private val calls = java.util.Collections.synchronizedList(mutableListOf<String>())

    @Test
    fun motorcycleSheetShowsTheTripPausesResumesAndFinishesIt() {
        val booking = startTrip("vehicle-moto-1", VehicleType.MOTORCYCLE)
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // The two-argument callback is ignored in this test.
        val sheet = MotorcycleSysaRaFragment.create { _, _ -> }
        // commitNow adds the fragment synchronously, so requireView on the next line already has
        // the fragment's view.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, sheet).commitNow()
        val root = sheet.requireView()
        fun button(id: Int) = root.findViewById<View>(id)
        // Waiting for the booking field's text makes sure the sheet has loaded the trip before any
        // button is tapped.
        waitFor { root.findViewById<TextView>(R.id.booking_id).text == "9012 GHI" }

        tap(button(R.id.pause_trip))
        waitFor { mainState() is BookingEvent.TripPaused && button(R.id.unpause_trip).isVisible && !button(R.id.pause_trip).isVisible }
        assertEquals("PAUSED", booking.attributes["status"])

        tap(button(R.id.unpause_trip))
        waitFor { mainState() is BookingEvent.TripActivated && button(R.id.pause_trip).isVisible && !button(R.id.unpause_trip).isVisible }
        assertEquals("ACTIVATED", booking.attributes["status"])

        tap(button(R.id.finish_trip))
        // The finish tap is followed by a confirmation dialog that the sheet adds as a child
        // fragment, so the wait looks in the sheet's own fragment manager.
        waitFor { sheet.childFragmentManager.fragments.any { it is DecisionDialog } }
        assertEquals("open-storage-compartment-commands", SharedBackend.instance.trip.vehicleCommands["vehicle-moto-1"])
    }

    /** A tap a second after the last one, past the buttons' repeat guard. */
    private fun tap(view: View) {
        // idleFor moves the main looper's clock forward and runs every task that falls due in that
        // time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100))
        view.performClick()
    }

    @Test
    fun refusedMotorcyclePauseShowsTheError() {
        val booking = startTrip("vehicle-moto-1", VehicleType.MOTORCYCLE)
        val presenter = sheet()
        // This wait makes sure the presenter has shown the trip as active before the refusal is
        // set up.
        waitFor { "showPauseAction" in calls }

        booking.attributes["status"] = "FINISHED"
        presenter.onPauseTrip()
        waitFor { "showError" in calls }
        assertEquals("FINISHED", booking.attributes["status"])
        // The main state has not moved to TripPaused.
        assert(mainState() is BookingEvent.TripActivated)
    }

    @Test
    fun kickScooterTripIsPausedAndARefusedResumeShowsTheError() {
        val booking = startTrip("vehicle-kick-1", VehicleType.TALNOTOR)
        // The kick-scooter presenter comes from the trip sheets' own container and not from appDi.
        // It is attached as a first attach with the recording kickView.
        val presenter = TripSheetDi.di.direct.instance<TalnoTorSysaRaPresenter>().apply { attach(kickView, firstTime = true) }
        waitFor { "showBooking:K-0001" in calls && "showPauseButton" in calls }

        presenter.onPauseTrip()
        waitFor { mainState() is BookingEvent.TripPaused && "showResumeButton" in calls }
        assertEquals("PAUSED", booking.attributes["status"])

        booking.attributes["status"] = "CANCELED"
        presenter.onResumeTrip()
        waitFor { "showError" in calls }
        // The main state stays at TripPaused after the refused resume.
        assert(mainState() is BookingEvent.TripPaused)
    }

    /** Signs the seeded user in, gives them an active trip on the stand-in's [vehicleId] and sets it as the main state. */
    private fun startTrip(vehicleId: String, type: VehicleType): StoredBooking {
        // check throws if the login fails. Without a signed-in session, the access token read on
        // the next line would be null.
        check(appDi.direct.instance<LoginUseCase2>().login(BackendStandIn.USER_EMAIL, BackendStandIn.USER_PASSWORD) is Result2.Success)
        val token = appDi.direct.instance<SessionStorage>().accessToken!!
        val booking = SharedBackend.instance.trip.seedActiveBooking(token, vehicleId)
        appDi.direct.instance<UpdateBookingStateUseCase>().updateState(BookingEvent.TripActivated(booking.id, vehicleId, "group-1", type, 0L, "B-1"))
        return booking
    }

    /**
     * This is the motorcycle presenter without its fragment, attached to the recording view so a
     * test can call onPauseTrip directly.
     */
    private fun sheet() = TripSheetDi.di.direct.instance<MotorcycleSysaRaPresenter>().apply { attach(view, firstTime = true) }

    /**
     * Returns null when the main state has no value, so every `is` check in the tests is then
     * false.
     */
    private fun mainState() = appDi.direct.instance<GetMainStateUseCase>().getMainStateValue().getOrNull()

    /**
     * This fake reports RESUME from the start. Most calls record only the method name;
     * showBookingId also records its value.
     */
    private val view = object : MotorcycleSysaRaPresenter.MotorcycleSysaRaView {
        override val state = MutableStateFlow(LifecycleOwnerContract.LifecycleState.RESUME)
        override val destroyViewCallbacks = mutableListOf<() -> Unit>()
        private fun call(name: String) { calls += name }
        override fun sendCommand(command: (String) -> DeepLinkRequest) = call("sendCommand")
        override fun showLoading() = call("showLoading")
        override fun hideLoading() = call("hideLoading")
        override fun showError() = call("showError")
        override fun showBookingId(value: String?) = call("showBookingId:$value")
        override fun showMotorcycleLabel(motorcycleLabel: String?) = call("showMotorcycleLabel")
        override fun showMotorcycleModel(motorcycleModel: String?) = call("showMotorcycleModel")
        override fun showRangeAndFuel(range: Int, gauge: Int) = call("showRangeAndFuel")
        override fun showActiveActions() = call("showActiveActions")
        override fun showPausedActions() = call("showPausedActions")
        override fun hideActions() = call("hideActions")
        override fun clearDetails() = call("clearDetails")
        override fun showPausedHint() = call("showPausedHint")
        override fun showTripFinished() = call("showTripFinished")
        override fun showPauseAction() = call("showPauseAction")
        override fun showPauseAccepted() = call("showPauseAccepted")
        override fun showResumeAction() = call("showResumeAction")
        override fun showStatusText(value: String) = call("showStatusText")
    }

    /**
     * showBooking records the licence plate, so a test can wait until this particular booking is
     * on screen.
     */
    private val kickView = object : TalnoTorSysaRaPresenter.SysaRaView {
        override val state = MutableStateFlow(LifecycleOwnerContract.LifecycleState.RESUME)
        override val destroyViewCallbacks = mutableListOf<() -> Unit>()
        private fun call(name: String) { calls += name }
        override fun showProgress() = call("showProgress")
        override fun hideProgress() = call("hideProgress")
        override fun showSysaRa() = call("showSysaRa")
        override fun hideSysaRa() = call("hideSysaRa")
        override fun showError() = call("showError")
        override fun showConflict() = call("showConflict")
        override fun showPauseRejected() = call("showPauseRejected")
        override fun showBooking(booking: BookingWithTalnoTor) = call("showBooking:${booking.licencePlate}")
        override fun showActiveIndicator() = call("showActiveIndicator")
        override fun showPauseButton() = call("showPauseButton")
        override fun showResumeButton() = call("showResumeButton")
        override fun showPausedIndicator() = call("showPausedIndicator")
        override fun dismiss() = call("dismiss")
        override fun navigate(command: (String) -> DeepLinkRequest) = call("navigate")
    }

    /** Runs the main looper until [done] holds. */
    private fun waitFor(done: () -> Boolean) = runMainLooperUntil(state = { "main state ${mainState()}, view calls: $calls" }) { done() }
}
