package obvonex

import alvalin.obvonex.presentation.AlvaLinObvoNexSheetPresenter
import app.di8.appDi
import android.os.Looper
import app.domain.usecase.UpdateBookingStateUseCase
import auth.usecase.LoginUseCase2
import app.mobility.AnonymousToken
import app.mobility.BookingEvent
import app.repository.AnonymousTokenRepository
import app.ui.lifecycle.LifecycleOwnerContract
import brarelio.ReservationSheetTest
import kotlinx.coroutines.flow.MutableStateFlow
import org.junit.Assert.assertEquals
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
import standin.runMainLooperUntil
import java.util.Date

/**
 * The on-demand ride's booking-ready sheet (job 50) in its container (`obvonex.di`) against the backend stand-in:
 * a ride being prepared is shown with its reference, stops, passengers and pick-up time, and cancelling it cancels the
 * booking (the main state stays until the booking polling resets it); cancelling a ride the backend doesn't know fails, and the sheet shows the cancel error.
 */
@RunWith(ReservationSheetTest.Runner::class)
@Config(application = GalnoTecApplication::class)
class ObvoNexSheetTest {

    private val calls = java.util.Collections.synchronizedList(mutableListOf<String>())

    @Test
    fun preparedRideIsShownAndCancelled() {
        check(appDi.direct.instance<LoginUseCase2>().login(BackendStandIn.USER_EMAIL, BackendStandIn.USER_PASSWORD) is Result2.Success)
        val now = System.currentTimeMillis()
        val ride = SharedBackend.instance.mapDiscovery.seedRide(SharedBackend.instance.userId(BackendStandIn.USER_EMAIL), "stop-1", "stop-2",
            passengers = 3, adaptedSpaces = 1, pickUp = Date(now + 10 * 60_000), expected = Date(now + 22 * 60_000))
        di.direct.instance<UpdateBookingStateUseCase>().updateState(BookingEvent.PreparationStarted(ride.id))
        val presenter = di.direct.instance<AlvaLinObvoNexSheetPresenter>().apply { attach(view, firstTime = true) }
        runMainLooperUntil(state = { "$calls" }) { "finishUpdate" in calls }
        assertEquals(listOf("setPassengerCounts:2/1", "setReferenceId:${ride.attributes["referenceId"].toString().takeLast(4)}",
            "setDriverName:Market Square", "setDestinationAddress:2 Market Square", "setVehicleName:Harbour Gate",
            "setPickupAddress:5 Harbour Road", "showDelayed"), calls.filter { it.startsWith("set") && !it.startsWith("setReservation") && !it.startsWith("setExpected") || it.startsWith("showDelayed") })
        presenter.onCancelBookingConfirmed()
        runMainLooperUntil(state = { "$calls" }) { ride.attributes["status"] == "CANCELED" }
        Thread.sleep(300)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("showProgress", calls.last())
    }

    @Test
    fun failedCancelShowsTheError() {
        appDi.direct.instance<AnonymousTokenRepository>().registerAnonymousToken(AnonymousToken(BackendStandIn.PROJECT_CODE, "token", "Demo"))
        di.direct.instance<UpdateBookingStateUseCase>().updateState(BookingEvent.PreparationStarted("missing-ride"))
        val presenter = di.direct.instance<AlvaLinObvoNexSheetPresenter>().apply { attach(view, firstTime = true) }
        presenter.dismissView()
        assertEquals("dismiss", calls.last())
        presenter.onCancelBookingConfirmed()
        runMainLooperUntil(state = { "$calls" }) { "showCancelError" in calls }
        assertEquals(listOf("showProgress", "hideSheet", "showCancelError"), calls.filter { it in setOf("showProgress", "hideSheet", "showCancelError") }.takeLast(3))
    }

    private val view = object : AlvaLinObvoNexSheetPresenter.AlvaLinObvoNexSheetView {
        override val state = MutableStateFlow(LifecycleOwnerContract.LifecycleState.RESUME)
        override val destroyViewCallbacks = mutableListOf<() -> Unit>()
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
