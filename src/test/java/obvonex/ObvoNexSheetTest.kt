package obvonex

import alvalin.obvonex.presentation.AlvaLinObvoNexSheetPresenter
import app.di8.appDi
import app.domain.usecase.UpdateBookingStateUseCase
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
import org.robolectric.annotation.Config
import seat.code.application.GalnoTecApplication
import standin.backend.BackendStandIn
import standin.runMainLooperUntil

/**
 * The on-demand ride's booking-ready sheet (job 50) in its container (`obvonex.di`) against the backend stand-in:
 * cancelling a ride the backend doesn't know fails, and the sheet shows the cancel error.
 */
@RunWith(ReservationSheetTest.Runner::class)
@Config(application = GalnoTecApplication::class)
class ObvoNexSheetTest {

    private val calls = java.util.Collections.synchronizedList(mutableListOf<String>())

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
        override fun setPassengerCounts(regularPassengers: Int, adaptedSpaces: Int) = call("setPassengerCounts")
        override fun setVehicleName(name: String) = call("setVehicleName")
        override fun setPickupAddress(address: String) = call("setPickupAddress")
        override fun setDestinationAddress(address: String) = call("setDestinationAddress")
        override fun setDriverName(name: String) = call("setDriverName")
        override fun setLicensePlate(licensePlate: String) = call("setLicensePlate")
        override fun setReferenceId(referenceId: String) = call("setReferenceId")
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
