package stationdetail

import android.os.Looper
import app.booking3.StationSelection
import app.booking3.VehicleStation
import app.di6.AppKodein
import app.di8.appDi
import app.domain.usecase.UpdateBookingStateUseCase
import app.mobility.AnonymousToken
import app.mobility.BookingEvent
import app.mobility.VehicleType
import app.repository.AnonymousTokenRepository
import app.ui.lifecycle.LifecycleOwnerContract
import deeplink.DeepLinkRequest
import home.station.presentation.StationDetailPresenter
import home.station.presentation.VehicleSelectionPresenter
import home.station.usecase.SetStationStateUseCase
import kotlinx.coroutines.flow.MutableStateFlow
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.kodein.di.direct
import org.kodein.di.instance
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import seat.code.application.GalnoTecApplication
import standin.FreshBackendRunner
import standin.backend.BackendStandIn
import standin.runMainLooperUntil

/**
 * Station detail in the real Application's container against the backend stand-in: a
 * station chosen on the map (the main state) is fetched with its vehicles and shown on the sheet;
 * a station the backend doesn't know leaves the sheet hidden; going on from the sheet opens the
 * vehicle selection with the station's vehicles (plate and model), the first one chosen. The station is chosen as the
 * map's marker sets it: the station's option id is the station id. A fresh stand-in, as its vehicles are free only
 * while no other test's booking holds them.
 */
@RunWith(FreshBackendRunner::class)
@Config(application = GalnoTecApplication::class)
class StationDetailTest {

    private val calls = java.util.Collections.synchronizedList(mutableListOf<String>())

    @Test
    fun chosenStationIsShownWithItsVehicles() {
        open(BookingEvent.StationOptionsDetail("station-car-1", VehicleType.CAR, "station-car-1", 41.3870, 2.1700))
        waitFor { "showContent" in calls }
        assertEquals("renderStation:Central Station:2/6", calls[calls.indexOf("showContent") - 1])
    }

    @Test
    fun proceedingOpensTheVehicleSelection() {
        val detail = open(BookingEvent.StationOptionsDetail("station-car-1", VehicleType.CAR, "station-car-1", 41.3870, 2.1700))
        waitFor { "showContent" in calls }
        val selection = AppKodein.instance.direct.instance<VehicleSelectionPresenter>()
        selection.attach(vehicleView(selection), firstTime = true)
        waitFor { "showError" in vehicleCalls }
        detail.onProceedPressed()
        waitFor { "hideProgress" in vehicleCalls }
        assertEquals(listOf("showStation:Central Station:[1234 ABC Compact EV, 5678 DEF Compact]", "setBookingFromCardEnabled:false", "openVehicle:vehicle-car-1", "hideProgress"),
            vehicleCalls.takeLast(4))
        assertEquals("hideContent", calls.last())
    }

    @Test
    fun unknownStationLeavesTheSheetHidden() {
        open(BookingEvent.StationOptionsDetail("missing", VehicleType.CAR, "missing", 41.0, 2.0))
        waitFor { "hideContent" in calls }
        Thread.sleep(500)
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(calls.any { it.startsWith("renderStation") })
    }

    /** An anonymous user with a stored project; the presenter from the station sheets' container, the station chosen on the map. */
    private fun open(event: BookingEvent): StationDetailPresenter {
        appDi.direct.instance<AnonymousTokenRepository>().registerAnonymousToken(AnonymousToken(BackendStandIn.PROJECT_CODE, "token", "Demo"))
        // The map is cleared (the container outlives a test), then the station is chosen on it.
        val mainState = AppKodein.instance.direct.instance<UpdateBookingStateUseCase>().apply { updateState(BookingEvent.Empty) }
        AppKodein.instance.direct.instance<SetStationStateUseCase>()(StationSelection.None)
        val presenter = AppKodein.instance.direct.instance<StationDetailPresenter>().apply { attach(view, firstTime = true) }
        mainState.updateState(event)
        return presenter
    }

    private val vehicleCalls = java.util.Collections.synchronizedList(mutableListOf<String>())

    /** The vehicle selection's view; like the sheet, it subscribes once its list is set up. */
    private fun vehicleView(presenter: VehicleSelectionPresenter) = object : VehicleSelectionPresenter.View {
        override val state = MutableStateFlow(LifecycleOwnerContract.LifecycleState.RESUME)
        override val destroyViewCallbacks = mutableListOf<() -> Unit>()
        private fun call(name: String) { vehicleCalls += name }
        override fun showBookingDisabled() = call("showBookingDisabled")
        override fun onScreenHidden() = call("onScreenHidden")
        override fun onScreenShown() = call("onScreenShown")
        override fun showBookingEnabled() = call("showBookingEnabled")
        override fun setBookingFromCardEnabled(bookingFromCardEnabled: Boolean) = call("setBookingFromCardEnabled:$bookingFromCardEnabled")
        override fun setBookingEnabled(isBookingEnabled: Boolean) = presenter.subscribe()
        override fun executeVehicleCommand(command: (String) -> DeepLinkRequest) = call("executeVehicleCommand")
        override fun showStation(station: VehicleStation) = call("showStation:${station.name}:${station.vehicles.map { "${it.licensePlate} ${it.model}" }}")
        override fun showEmptyStation(station: VehicleStation) = call("showEmptyStation")
        override fun hideProgress() = call("hideProgress")
        override fun showError() = call("showError")
        override fun openVehicle(vehicleId: String) = call("openVehicle:$vehicleId")
    }

    private val view = object : StationDetailPresenter.StationDetailView {
        override val state = MutableStateFlow(LifecycleOwnerContract.LifecycleState.RESUME)
        override val destroyViewCallbacks = mutableListOf<() -> Unit>()
        private fun call(name: String) { calls += name }
        override fun renderStation(station: VehicleStation) =
            call("renderStation:${station.name}:${station.vehicles.size}/${station.maxCapacity}")
        override fun showContent() = call("showContent")
        override fun hideContent() = call("hideContent")
        override fun showLoading() = call("showLoading")
        override fun hideLoading() = call("hideLoading")
        override fun showError() = call("showError")
        override fun showUnavailable() = call("showUnavailable")
        override fun showTimingTypeError() = call("showTimingTypeError")
        override fun runCommand(command: (String) -> DeepLinkRequest) = call("runCommand")
        override fun onShown() = call("onShown")
        override fun onHidden() = call("onHidden")
        override fun setBookingEstimatesEnabled(bookingEstimatesEnabled: Boolean) = call("setBookingEstimatesEnabled")
        override fun showBookingEstimates() = call("showBookingEstimates")
        override fun showBookingEstimatesDisabled() = call("showBookingEstimatesDisabled")
        override fun setScheduledStation(isScheduledStation: Boolean) = call("setScheduledStation")
        override fun showBookingEstimatesEnabled() = call("showBookingEstimatesEnabled")
    }

    /** Runs the main looper until [done] holds. */
    private fun waitFor(done: () -> Boolean) = runMainLooperUntil(state = { "view calls: $calls; $vehicleCalls" }) { done() }
}
