package bookingpolling

import app.di8.appDi
import app.domain.usecase.GetMainStateUseCase
import app.mobility.BookingEvent
import app.offline.SessionStorage
import auth.usecase.LoginUseCase2
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import brarelio.ReservationSheetTest
import org.kodein.di.direct
import org.kodein.di.instance
import org.robolectric.Robolectric
import org.robolectric.android.controller.ServiceController
import org.robolectric.annotation.Config
import result.Result2
import seat.code.application.GalnoTecApplication
import seat.code.emobility.realtime.service.BookingPollingService
import standin.backend.BackendStandIn
import standin.backend.SharedBackend
import java.util.Date
import standin.runMainLooperUntil

/**
 * The booking polling in the real Application's containers: a trip that the backend
 * no longer answers as the user's current booking (it ended) leaves the main state.
 */
@RunWith(ReservationSheetTest.Runner::class)
@Config(application = GalnoTecApplication::class)
class BookingPollingEndTest {

    private val backend = SharedBackend.instance
    private var polling: ServiceController<BookingPollingService>? = null

    @After
    fun tearDown() {
        polling?.destroy()
    }

    @Test
    fun endedTripLeavesTheMainState() {
        check(appDi.direct.instance<LoginUseCase2>().login(BackendStandIn.USER_EMAIL, BackendStandIn.USER_PASSWORD) is Result2.Success)
        val token = appDi.direct.instance<SessionStorage>().accessToken!!
        val trip = backend.trip.seedActiveBooking(token, "vehicle-car-1", Date())
        polling = Robolectric.buildService(BookingPollingService::class.java).create().startCommand(0, 1)
        waitFor { (mainState() as? BookingEvent.TripActivated)?.bookingId == trip.id }

        // The trip ends on the backend (and no other booking of the user stays open): current booking answers 404.
        backend.booking.bookings.values.filter { it.userId == trip.userId }.forEach { it.attributes["status"] = "FINISHED" }
        waitFor { mainState() == BookingEvent.Empty }
    }

    private fun mainState() = appDi.direct.instance<GetMainStateUseCase>().getMainStateValue().getOrNull()

    private fun waitFor(done: () -> Boolean) = runMainLooperUntil(state = { "main state ${mainState()}" }) { done() }
}
