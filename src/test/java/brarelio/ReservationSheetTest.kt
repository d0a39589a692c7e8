package brarelio

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.di8.appDi
import app.domain.usecase.GetMainStateUseCase
import app.mobility.BookingEvent
import app.offline.SessionStorage
import app.ui.lifecycle.LifecycleOwnerContract
import auth.usecase.LoginUseCase2
import booking.vehicle.BookingWithVehicle
import brarelio.presentation.BrareLioPresenter
import deeplink.DeepLinkRequest
import di.reservationSheetDI
import kotlinx.coroutines.flow.MutableStateFlow
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import android.content.Context
import org.junit.runner.RunWith
import org.junit.runners.model.FrameworkMethod
import org.kodein.di.direct
import org.kodein.di.instance
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import seat.code.application.GalnoTecApplication
import org.robolectric.internal.bytecode.Sandbox
import org.robolectric.Robolectric
import org.robolectric.android.controller.ServiceController
import seat.code.emobility.realtime.service.BookingPollingService
import result.Result2
import standin.backend.BackendStandIn
import standin.backend.SharedBackend
import standin.backend.StoredBooking
import org.robolectric.internal.bytecode.InstrumentationConfiguration
import java.lang.reflect.Method
import java.util.Date
import standin.runMainLooperUntil
import start.ShadowLocationServices

/**
 * The reservation sheet and the booking polling in the real Application's
 * containers against the backend stand-in: polling turns the user's reserved booking into the main
 * state, the sheet shows its vehicle and cancels it through the backend; a cancel that the backend refuses shows the
 * sheet's error, and the next poll moves the main state on to the started trip.
 */
@RunWith(ReservationSheetTest.Runner::class)
@Config(application = GalnoTecApplication::class, shadows = [ShadowLocationServices::class])
class ReservationSheetTest {

    /**
     * Points the backend setting at the stand-in before the Application is created; the test reads the same stand-in.
     * A sandbox of its own for each test: a shared one keeps the app containers of a test run before, with its backend.
     * The bookings a test adds are taken off after it, so that no later test's user has a current booking.
     */
    class Runner(testClass: Class<*>) : RobolectricTestRunner(testClass) {
        private var bookingsBefore = emptySet<String>()

        override fun beforeTest(sandbox: Sandbox, method: FrameworkMethod, bootstrappedMethod: Method) {
            System.setProperty("backend.host", SharedBackend.instance.baseUrl)
            bookingsBefore = SharedBackend.instance.booking.bookings.keys.toSet()
            super.beforeTest(sandbox, method, bootstrappedMethod)
        }

        override fun afterTest(method: FrameworkMethod, bootstrappedMethod: Method) {
            super.afterTest(method, bootstrappedMethod)
            SharedBackend.instance.booking.bookings.keys.retainAll(bookingsBefore)
        }

        override fun createClassLoaderConfig(method: FrameworkMethod): InstrumentationConfiguration =
            InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method)).doNotAcquirePackage("standin.backend")
                .doNotAcquireClass("${method.declaringClass.name}\$${method.name}").build()
    }

    private val backend = SharedBackend.instance

    private val calls = java.util.Collections.synchronizedList(mutableListOf<String>())
    private var polling: ServiceController<BookingPollingService>? = null

    @After
    fun tearDown() = stopPolling()

    /** Starts the booking polling service, as the app's start use case does. */
    private fun startPolling() {
        polling = Robolectric.buildService(BookingPollingService::class.java).create().startCommand(0, 1)
    }

    private fun stopPolling() {
        polling?.destroy()
        polling = null
    }

    @Test
    fun polledReservationIsShownOnTheSheetAndCancelled() {
        val booking = reserve()
        startPolling()
        waitFor { (mainState() as? BookingEvent.ReservationReady)?.bookingId == booking.id }

        val presenter = sheet()
        waitFor { "showReady" in calls }
        assertEquals(listOf("showBooking:${booking.id}:1234 ABC", "hideLoading", "showReady"), calls.take(3))
        // The sheet's fragment opens the presenter's links through the navigator of this container.
        reservationSheetDI.direct.instance<(Context?, (String) -> DeepLinkRequest) -> Unit>()

        stopPolling()
        presenter.onCancelBookingConfirmed()
        waitFor { booking.attributes["status"] == "CANCELED" }
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse("showError" in calls)
    }

    @Test
    fun refusedCancelShowsTheErrorAndPollingMovesOnToTheTrip() {
        val booking = reserve()
        startPolling()
        waitFor { mainState() is BookingEvent.ReservationReady }
        stopPolling()
        val presenter = sheet()
        waitFor { "showReady" in calls }

        booking.attributes["status"] = "ACTIVATED"
        presenter.onCancelBookingConfirmed()
        waitFor { "showError" in calls }
        assertEquals("ACTIVATED", booking.attributes["status"])

        calls.clear()
        startPolling()
        waitFor { (mainState() as? BookingEvent.TripActivated)?.bookingId == booking.id }
        waitFor { "showLoadingIndicator" in calls }
    }

    /** Signs the seeded user in through the app's login use case and gives them a reserved car. */
    private fun reserve(): StoredBooking {
        check(appDi.direct.instance<LoginUseCase2>().login(BackendStandIn.USER_EMAIL, BackendStandIn.USER_PASSWORD) is Result2.Success)
        val token = appDi.direct.instance<SessionStorage>().accessToken!!
        return backend.trip.seedActiveBooking(token, "vehicle-car-1", Date()).apply { attributes["status"] = "READY" }
    }

    private fun mainState() = appDi.direct.instance<GetMainStateUseCase>().getMainStateValue().getOrNull()

    /** The sheet's presenter from its container; the phone's location answers as in the start command (ShadowLocationServices). */
    private fun sheet(): BrareLioPresenter =
        reservationSheetDI.direct.instance<BrareLioPresenter>().apply { attach(view, firstTime = true) }

    private val view = object : BrareLioPresenter.BrareLioView {
        override val state = MutableStateFlow(LifecycleOwnerContract.LifecycleState.RESUME)
        override val destroyViewCallbacks = mutableListOf<() -> Unit>()
        private fun call(name: String) { calls += name }
        override fun showCancelling() = call("showCancelling")
        override fun hideLoading() = call("hideLoading")
        override fun hideContent() = call("hideContent")
        override fun showLoadingIndicator() = call("showLoadingIndicator")
        override fun showPreparationFinished() = call("showPreparationFinished")
        override fun showBooking(booking: BookingWithVehicle) = call("showBooking:${booking.bookingId}:${booking.licensePlate}")
        override fun showReady() = call("showReady")
        override fun showError() = call("showError")
        override fun showCancelBookingDialog() = call("showCancelBookingDialog")
        override fun showLocationPermissionRationale() = call("showLocationPermissionRationale")
        override fun showLocationUnavailable() = call("showLocationUnavailable")
        override fun showBluetoothUnavailable() = call("showBluetoothUnavailable")
        override fun showBluetoothPermissionRationale() = call("showBluetoothPermissionRationale")
        override fun showBluetoothPermissionsRequest() = call("showBluetoothPermissionsRequest")
        override fun dismiss() = call("dismiss")
        override fun runCommand(command: (String) -> DeepLinkRequest) = call("runCommand")
    }

    /** Runs the main looper until [done] holds. */
    private fun waitFor(done: () -> Boolean) = runMainLooperUntil(state = { "main state ${mainState()}, view calls: $calls" }) { done() }
}
