package bicycle

import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.di8.appDi
import app.domain.usecase.GetMainStateUseCase
import app.domain.usecase.UpdateBookingStateUseCase
import app.mobility.BookingEvent
import app.mobility.VehicleType
import app.offline.SessionStorage
import app.resources.R
import app.booking26.BookingWithBicycle
import app.ui.lifecycle.LifecycleOwnerContract
import auth.usecase.LoginUseCase2
import bicycle.tripsheet.view.BicycleSysaRaFragment
import brarelio.ReservationSheetTest
import deeplink.DeepLinkRequest
import kotlinx.coroutines.flow.MutableStateFlow
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.kodein.di.direct
import org.kodein.di.instance
import org.robolectric.Robolectric
import org.robolectric.annotation.Config
import result.Result2
import seat.code.application.GalnoTecApplication
import standin.backend.BackendStandIn
import standin.backend.SharedBackend
import standin.backend.StoredBooking
import standin.runMainLooperUntil
import sysara.di.TripSheetDi
import sysara.presentation.BicycleSysaRaPresenter

/**
 * The bicycle trip sheet (job 39) in the real Application's containers against the backend stand-in:
 * on the user's active bike trip the sheet shows the bike, and its presenter pauses and resumes the
 * trip through the backend and moves the main state with it; a pause the backend refuses shows the
 * sheet's error and leaves the trip running.
 */
@RunWith(ReservationSheetTest.Runner::class)
@Config(application = GalnoTecApplication::class)
class BicycleTripSheetTest {
    private val calls = java.util.Collections.synchronizedList(mutableListOf<String>())

    @Test
    fun bikeSheetShowsTheTripAndPausesAndResumesIt() {
        val booking = startTrip()
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val sheet = BicycleSysaRaFragment.newInstance { _, _ -> }
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, sheet).commitNow()
        waitFor { sheet.requireView().findViewById<TextView>(R.id.licence_plate).text == "B-0001" }

        val presenter = presenter()
        waitFor { "showBooking:B-0001" in calls }
        presenter.onPauseTrip()
        waitFor { mainState() is BookingEvent.TripPaused }
        assertEquals("PAUSED", booking.attributes["status"])

        presenter.onResumeTrip()
        waitFor { mainState() is BookingEvent.TripActivated }
        assertEquals("ACTIVATED", booking.attributes["status"])
    }

    @Test
    fun refusedPauseShowsTheError() {
        val booking = startTrip()
        val presenter = presenter()
        waitFor { "showBooking:B-0001" in calls }

        booking.attributes["status"] = "FINISHED"
        presenter.onPauseTrip()
        waitFor { "showError" in calls }
        assertEquals("FINISHED", booking.attributes["status"])
        assert(mainState() is BookingEvent.TripActivated)
    }

    /** Signs the seeded user in, gives them an active trip on the stand-in's bike and sets it as the main state. */
    private fun startTrip(): StoredBooking {
        check(appDi.direct.instance<LoginUseCase2>().login(BackendStandIn.USER_EMAIL, BackendStandIn.USER_PASSWORD) is Result2.Success)
        val token = appDi.direct.instance<SessionStorage>().accessToken!!
        val booking = SharedBackend.instance.trip.seedActiveBooking(token, "vehicle-bike-1")
        appDi.direct.instance<UpdateBookingStateUseCase>()
            .updateState(BookingEvent.TripActivated(booking.id, "vehicle-bike-1", "group-1", VehicleType.BICYCLE, 0L, "B-1"))
        return booking
    }

    private fun presenter() = TripSheetDi.di.direct.instance<BicycleSysaRaPresenter>().apply { attach(view, firstTime = true) }

    private fun mainState() = appDi.direct.instance<GetMainStateUseCase>().getMainStateValue().getOrNull()

    private val view = object : BicycleSysaRaPresenter.BicycleSysaRaView {
        override val state = MutableStateFlow(LifecycleOwnerContract.LifecycleState.RESUME)
        override val destroyViewCallbacks = mutableListOf<() -> Unit>()
        private fun call(name: String) { calls += name }
        override fun showBooking(booking: BookingWithBicycle) = call("showBooking:${booking.licencePlate}")
        override fun showActivated() = call("showActivated")
        override fun showActivatedFeatures() = call("showActivatedFeatures")
        override fun showPausedFeatures() = call("showPausedFeatures")
        override fun hideActiveBooking() = call("hideActiveBooking")
        override fun hideProgress() = call("hideProgress")
        override fun showProgress() = call("showProgress")
        override fun showPaused() = call("showPaused")
        override fun showResumed() = call("showResumed")
        override fun showPausedBanner() = call("showPausedBanner")
        override fun reset() = call("reset")
        override fun runCommand(command: (String) -> DeepLinkRequest) = call("runCommand")
        override fun showError() = call("showError")
        override fun showErrorState() = call("showErrorState")
        override fun showPauseFeatureHidden() = call("showPauseFeatureHidden")
        override fun onBookingShown() = call("onBookingShown")
    }

    private fun waitFor(done: () -> Boolean) = runMainLooperUntil(state = { "main state ${mainState()}, view calls: $calls" }) { done() }
}
