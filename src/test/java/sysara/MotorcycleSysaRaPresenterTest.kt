package sysara

import android.os.Looper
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

/**
 * The motorcycle trip sheet (job 41) in the real Application's containers against the backend
 * stand-in: on the user's active motorcycle trip the sheet shows the motorcycle, pauses and resumes
 * the trip through the backend and moves the main state with it; a pause the backend refuses shows
 * the sheet's error and leaves the trip as it was.
 */
@RunWith(ReservationSheetTest.Runner::class)
@Config(application = GalnoTecApplication::class)
class MotorcycleSysaRaPresenterTest {
    private val calls = java.util.Collections.synchronizedList(mutableListOf<String>())

    @Test
    fun activeTripIsShownPausedAndResumed() {
        val booking = startTrip()
        val presenter = sheet()
        waitFor { "showPauseAction" in calls && "showBookingId:9012 GHI" in calls }

        presenter.onPauseTrip()
        waitFor { mainState() is BookingEvent.TripPaused && "showPausedHint" in calls }
        assertEquals("PAUSED", booking.attributes["status"])

        presenter.onResumeTrip()
        waitFor { mainState() is BookingEvent.TripActivated && calls.count { it == "showPauseAction" } >= 2 }
        assertEquals("ACTIVATED", booking.attributes["status"])
        assertFalse("showError" in calls)
    }

    @Test
    fun refusedPauseShowsTheError() {
        val booking = startTrip()
        val presenter = sheet()
        waitFor { "showPauseAction" in calls }

        booking.attributes["status"] = "FINISHED"
        presenter.onPauseTrip()
        waitFor { "showError" in calls }
        assertEquals("FINISHED", booking.attributes["status"])
        assert(mainState() is BookingEvent.TripActivated)
    }

    /** Signs the seeded user in, gives them an active trip on the stand-in's motorcycle and sets it as the main state. */
    private fun startTrip(): StoredBooking {
        check(appDi.direct.instance<LoginUseCase2>().login(BackendStandIn.USER_EMAIL, BackendStandIn.USER_PASSWORD) is Result2.Success)
        val token = appDi.direct.instance<SessionStorage>().accessToken!!
        val booking = SharedBackend.instance.trip.seedActiveBooking(token, "vehicle-moto-1")
        appDi.direct.instance<UpdateBookingStateUseCase>().updateState(
            BookingEvent.TripActivated(booking.id, "vehicle-moto-1", "group-moto", VehicleType.MOTORCYCLE, 0L, "B-moto")
        )
        return booking
    }

    private fun sheet() = TripSheetDi.di.direct.instance<MotorcycleSysaRaPresenter>().apply { attach(view, firstTime = true) }

    private fun mainState() = appDi.direct.instance<GetMainStateUseCase>().getMainStateValue().getOrNull()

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

    /** Runs the main looper until [done] holds. */
    private fun waitFor(done: () -> Boolean) {
        val until = System.currentTimeMillis() + 20_000
        while (!done()) {
            check(System.currentTimeMillis() < until) { "timed out; main state ${mainState()}, view calls: $calls" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }
}
