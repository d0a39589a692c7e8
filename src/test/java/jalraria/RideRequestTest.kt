package jalraria

import app.alvalin.di.alvaLinDi
import app.di8.appDi
import app.domain.usecase.UpdateBookingStateUseCase
import app.mobility.BookingEvent
import app.mobility.Stop
import app.ui.lifecycle.LifecycleOwnerContract
import auth.usecase.LoginUseCase2
import brarelio.ReservationSheetTest
import deeplink.DeepLinkRequest
import jalraria.presentation.JalraRiaPresenter
import kotlinx.coroutines.flow.MutableStateFlow
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.kodein.di.direct
import org.kodein.di.instance
import org.robolectric.annotation.Config
import result.Result2
import seat.code.application.GalnoTecApplication
import standin.backend.BackendStandIn
import standin.backend.SharedBackend
import standin.runMainLooperUntil
import java.util.Calendar
import java.util.Collections

/**
 * The on-demand ride's request form (job 49) through its presenter in its container (`alvaLinDi`) against the backend
 * stand-in: a ride planned from one stop to another at a time within the service hours opens its booking; at a time
 * on a day the service has no hours the form says so and books nothing.
 */
@RunWith(ReservationSheetTest.Runner::class)
@Config(application = GalnoTecApplication::class)
class JalraRiaPresenterTest {

    private val calls = Collections.synchronizedList(mutableListOf<String>())
    private val hours = SharedBackend.instance.map.serviceHours
    private val savedHours = hours.toMap()

    @After
    fun restoreServiceHours() {
        hours.putAll(savedHours)
    }

    @Test
    fun rideWithinServiceHoursOpensItsBooking() {
        hours.keys.forEach { hours[it] = listOf(0 to 24 * 3600) }
        val now = Calendar.getInstance()
        bookNow(now)
        runMainLooperUntil(state = { "$calls" }) { calls.any { it.startsWith("navigate") } }
        val link = calls.first { it.startsWith("navigate") }
        assertTrue(link, link.startsWith("navigate:seat://create-booking?stationId=stop-1&destinationStationId=stop-2&passengers=2&reservationStart="))
    }

    @Test
    fun rideOutsideServiceHoursIsNotBooked() {
        hours.keys.forEach { hours[it] = emptyList() }
        bookNow(Calendar.getInstance())
        runMainLooperUntil(state = { "$calls" }) { "showNoServiceHours" in calls }
        assertEquals(listOf("showBookingLoading", "hideLoading", "showNoServiceHours"), calls.filter { it in setOf("showBookingLoading", "hideLoading", "showNoServiceHours") || it.startsWith("navigate") })
    }

    private fun bookNow(at: Calendar) {
        check(appDi.direct.instance<LoginUseCase2>().login(BackendStandIn.USER_EMAIL, BackendStandIn.USER_PASSWORD) is Result2.Success)
        // Planning a ride starts from the empty map (the state the polling sets for a user without a trip).
        alvaLinDi.direct.instance<UpdateBookingStateUseCase>().apply { updateState(BookingEvent.Empty) }.updateState(
            BookingEvent.RidePlanning(Stop("stop-1", "Market Square"), Stop("stop-2", "Harbour Gate")))
        val presenter = alvaLinDi.direct.instance<JalraRiaPresenter>().apply { attach(view, firstTime = true) }
        presenter.onBookNowPressed(2, at.get(Calendar.HOUR_OF_DAY), at.get(Calendar.MINUTE), isAsap = false)
    }

    private val view = object : JalraRiaPresenter.JalraRiaView {
        override val state = MutableStateFlow(LifecycleOwnerContract.LifecycleState.RESUME)
        override val destroyViewCallbacks = mutableListOf<() -> Unit>()
        private fun call(name: String) { calls += name }
        override fun showRidePlanLoaded() = call("showRidePlanLoaded")
        override fun clearValidationErrors() = call("clearValidationErrors")
        override fun updatePassengersState(passengersAmount: Int, maxReached: Boolean, minReached: Boolean) = call("updatePassengersState")
        override fun showRidePlan(ridePlan: BookingEvent.RidePlanning) = call("showRidePlan")
        override fun hideRidePlan() = call("hideRidePlan")
        override fun showRideDetails() = call("showRideDetails")
        override fun resetPassengers() = call("resetPassengers")
        override fun navigate(command: (String) -> DeepLinkRequest) = call("navigate:${command("seat").uri.uri}")
        override fun showBookingTime(currentPlusMinTimeInAdvance: String) = call("showBookingTime")
        override fun openMultiPassesScreen(passengers: Int) = call("openMultiPassesScreen")
        override fun showBookingLoading() = call("showBookingLoading")
        override fun showNoServiceHours() = call("showNoServiceHours")
        override fun showBookingNotAllowed() = call("showBookingNotAllowed")
        override fun showMissingStops() = call("showMissingStops")
        override fun showMaxReservationError() = call("showMaxReservationError")
        override fun hideLoading() = call("hideLoading")
        override fun showRoutePicker() = call("showRoutePicker")
        override fun showGenericError(error: String) = call("showGenericError:$error")
        override fun showTime(time: String) = call("showTime:$time")
        override fun showBookingUnavailable() = call("showBookingUnavailable")
    }
}
