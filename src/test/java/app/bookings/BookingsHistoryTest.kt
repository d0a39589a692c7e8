/*
 * Drives the history list view model from the app's own DI container under Robolectric, with the
 * app pointed at one BackendStandIn that a custom runner shares across tests. history() sends the
 * bookings request and runs the main looper until the state's bookings differ from the default. It
 * then takes the first paging value's fetcher and starts it directly, so items and load states can
 * be read without a UI. The first test signs in and finishes a seeded trip before listing; the
 * second lists without signing in.
 */
package app.bookings

import app.di.modules3.AppDiHolder
import app.di8.appDi
import androidx.paging.PageFetcher
import app.offline.SessionStorage
import booking.model.Booking
import auth.usecase.LoginUseCase2
import booking.ui.BookingListViewModel
import booking9.BookingAction
import booking9.BookingListUiState
import booking9.BookingNavigation
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.junit.runners.model.FrameworkMethod
import org.kodein.di.direct
import org.kodein.di.instance
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.internal.bytecode.InstrumentationConfiguration
import org.robolectric.internal.bytecode.Sandbox
import result.Result2
import seat.code.application.GalnoTecApplication
import seat.code.galnotec.api.booking.BookingApi
import seat.code.galnotec.api.booking.model.BookingStatus
import seat.code.galnotec.api.booking.model.EvvoVexParamsApiModel
import seat.code.galnotec.api.vehicle.model.VehicleLocationApiModel
import standin.backend.BackendStandIn
import standin.runMainLooperFor
import java.lang.reflect.Method
import java.util.Date

/**
 * Bookings history (link bookings-history): the list view model of the history screen, as its
 * Kodein container (AppDiHolder) builds it, lists the signed-in user's finished trip from the backend
 * stand-in and opens its detail; a list that can't be loaded is a load error, which the screen shows
 * as its error dialog.
 */
@RunWith(BookingsHistoryTest.Runner::class)
@Config(application = GalnoTecApplication::class)
class BookingsHistoryTest {

    /**
     * Points the app's backend setting at the stand-in before the Application is created; each test
     * gets a sandbox of its own (fresh app singletons), and the stand-in is shared with the test code.
     */
    class Runner(testClass: Class<*>) : RobolectricTestRunner(testClass) {
        /**
         * super.beforeTest sets up the sandbox, so the property has to be set before that call to
         * be seen.
         */
        override fun beforeTest(sandbox: Sandbox, method: FrameworkMethod, bootstrappedMethod: Method) {
            System.setProperty("backend.host", backend.baseUrl)
            super.beforeTest(sandbox, method, bootstrappedMethod)
        }

        /**
         * Robolectric loads classes kept out of its instrumenting loader with the ordinary one.
         * This test's method classes, this runner, its companion and the standin.backend package
         * are therefore the same classes inside and outside the sandbox. That is what lets test
         * code and runner see the same backend object.
         */
        override fun createClassLoaderConfig(method: FrameworkMethod): InstrumentationConfiguration =
            InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .doNotAcquireClass("app.bookings.BookingsHistoryTest\$${method.name}")
                .doNotAcquireClass("app.bookings.BookingsHistoryTest\$Runner")
                .doNotAcquireClass("app.bookings.BookingsHistoryTest\$Runner\$Companion")
                .doNotAcquirePackage("standin.backend").build()

        /**
         * Clears the property after the sandbox's teardown so it does not carry over to other test
         * classes in the same JVM.
         */
        override fun afterTest(method: FrameworkMethod, bootstrappedMethod: Method) {
            super.afterTest(method, bootstrappedMethod)
            System.clearProperty("backend.host")
        }

        companion object {
            /**
             * Started on first access and never stopped in this class, so every test here shares
             * one server and the data seeded on it.
             */
            val backend: BackendStandIn by lazy { BackendStandIn().start() }
        }
    }

    private fun history(status: BookingStatus): Pair<BookingListViewModel, PageFetcher<*, Booking>> {
        val viewModel = AppDiHolder.appDi.direct.instance<BookingListViewModel>()
        viewModel.handleEvent(BookingAction.OnBookingsRequested(status))
        // The identity check detects when the request has replaced the default bookings flow. If
        // waitFor gives back null, the !! fails the test.
        val pages = waitFor { viewModel.currentState().bookings.takeIf { it !== BookingListUiState.DEFAULT.bookings } }!!
        // The first emitted value's fetcher is started by hand, so pages load without anything
        // collecting them.
        val fetcher = runBlocking { pages.first() }.fetcher
        runBlocking { fetcher.start() }
        return viewModel to fetcher
    }

    @Test
    fun finishedTripIsListedAndOpensItsDetail() {
        assertTrue(appDi.direct.instance<LoginUseCase2>().login(BackendStandIn.USER_EMAIL, BackendStandIn.USER_PASSWORD) is Result2.Success)
        val accessToken = appDi.direct.instance<SessionStorage>().accessToken!!
        // Starting five minutes back leaves elapsed time to charge when the trip is finished.
        val trip = Runner.backend.trip.seedActiveBooking(accessToken, "car-1", Date(System.currentTimeMillis() - 5 * 60_000))
        appDi.direct.instance<BookingApi>().finish(EvvoVexParamsApiModel(trip.id, null, null, VehicleLocationApiModel(41.39, 2.16)))

        val (viewModel, fetcher) = history(BookingStatus.FINISHED)
        assertEquals(listOf(trip.id), fetcher.items.value.map { it.id })
        // 1.25 matches 5 minutes at 0.25, and 0.001 is the tolerance for the Double comparison.
        assertEquals(1.25, fetcher.items.value.single().chargedCashAmount!!, 0.001)

        viewModel.handleEvent(BookingAction.NavigateToBookingDetailRequested(trip.id))
        // The one-shot event only appears after the navigation request is handled. waitFor keeps
        // running the looper until consume() returns it.
        val opened = waitFor { viewModel.singleEvent.value?.consume() }
        assertEquals(BookingNavigation.NavigateToBookingDetail(trip.id), opened)
    }

    @Test
    fun listThatCannotBeLoadedIsALoadError() {
        // No sign-in happens in this test before the list is requested.
        val (_, fetcher) = history(BookingStatus.FINISHED)

        assertTrue(fetcher.loadStates.value.hasError)
        assertTrue(fetcher.items.value.isEmpty())
    }

    private fun <T> waitFor(until: () -> T?): T? = runMainLooperFor(value = until)
}
