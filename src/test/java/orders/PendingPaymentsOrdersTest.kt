/*
 * Checks `PendingPaymentsOrdersViewModel` against the shared backend. Before each test the user
 * signs in, a booking started a minute ago on `vehicle-car-1` is seeded with the session token and
 * finished through `BookingApi`, and `WalletRoutes.paymentsSucceed` is switched on. `After`
 * switches it off again because it is static and seen by other tests. `showPendingOrders` sends
 * `Delta` then `Zeta` and waits for this trip among the unpaid orders, and `Eta` pays them all.
 */
package orders

import app.booking.model.Booking
import app.booking.model.BookingFilter
import app.booking.state2.BookingState
import app.booking.state2.Kind
import app.di8.appDi
import app.offline.SessionStorage
import auth.usecase.LoginUseCase2
import brarelio.ReservationSheetTest
import galnotec.di.MainDiModule
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.kodein.di.direct
import org.kodein.di.instance
import org.robolectric.annotation.Config
import result.Result2
import seat.code.application.GalnoTecApplication
import seat.code.galnotec.api.booking.BookingApi
import seat.code.galnotec.api.booking.model.EvvoVexParamsApiModel
import seat.code.galnotec.api.order.OrderApi
import seat.code.galnotec.api.vehicle.model.VehicleLocationApiModel
import standin.backend.BackendStandIn
import standin.backend.SharedBackend
import standin.backend.StoredBooking
import standin.backend.WalletRoutes
import standin.runMainLooperUntil
import viewmodel.PendingPaymentsOrdersViewModel
import java.util.Date

/**
 * Pending payments (`pending-payment-orders`): the user's finished trip whose charge is unpaid shows as an
 * order pending to pay, through the screen's view model from its container; paying all retries each order and,
 * once the stand-in's billing takes the payment (set by this test), the list ends empty with its "all paid" dialog.
 * A retry that the backend refuses (the order was paid meanwhile) ends in the retry's error.
 */
@RunWith(ReservationSheetTest.Runner::class)
@Config(application = GalnoTecApplication::class)
class PendingPaymentsOrdersTest {

    private lateinit var trip: StoredBooking
    /**
     * Lazy, so the view model is first built inside a test, after `finishATrip` has signed in.
     */
    private val viewModel by lazy { MainDiModule.getModule().direct.instance<PendingPaymentsOrdersViewModel>() }

    @Before
    fun finishATrip() {
        check(appDi.direct.instance<LoginUseCase2>().login(BackendStandIn.USER_EMAIL, BackendStandIn.USER_PASSWORD) is Result2.Success)
        // `!!` throws if the login stored no access token, failing setup before seeding.
        val token = appDi.direct.instance<SessionStorage>().accessToken!!
        // Starts the trip 60_000 ms in the past.
        trip = SharedBackend.instance.trip.seedActiveBooking(token, "vehicle-car-1", Date(System.currentTimeMillis() - 60_000))
        // Finishing the seeded trip is what gives the user an order that shows as pending to pay.
        appDi.direct.instance<BookingApi>().finish(EvvoVexParamsApiModel(trip.id, null, null, VehicleLocationApiModel(41.39, 2.16)))
        WalletRoutes.paymentsSucceed = true
    }

    @After
    fun unpaid() {
        WalletRoutes.paymentsSucceed = false
    }

    private fun showPendingOrders(): BookingState.PendingOrders {
        viewModel.handleEvent(Kind.Delta)
        viewModel.handleEvent(Kind.Zeta)
        // Any state other than `PendingOrders` containing this trip keeps the loop running, so an
        // empty or error state fails only at the wait's timeout.
        runMainLooperUntil(state = { "${viewModel.state.value}" }) {
            (viewModel.state.value as? BookingState.PendingOrders)?.unpaidOrders?.any { it.id == trip.id } == true
        }
        return viewModel.state.value as BookingState.PendingOrders
    }

    @Test
    fun anUnpaidTripShowsAndPayingAllClearsTheList() {
        val shown = showPendingOrders()
        // `single` fails if the trip is listed twice, and the cast fails if its row is another
        // kind of `Booking`.
        val row = shown.unpaidOrders.single { it.id == trip.id } as Booking.OrderListRow
        assertEquals(trip.attributes["referenceId"], row.orderNumber)
        assertEquals(Booking.OrderStatus.PENDING_TO_PAY, row.orderStatus)
        assertTrue(shown.isRetryAllEnabled)

        viewModel.handleEvent(Kind.Eta)
        // With `paymentsSucceed` on, retrying every order leaves nothing unpaid, so the state
        // becomes `Empty`.
        runMainLooperUntil(state = { "${viewModel.state.value}" }) { viewModel.state.value is BookingState.Empty }

        val empty = viewModel.state.value as BookingState.Empty
        assertTrue(empty.isNoPendingOrdersConfirmationVisible)
        assertEquals(null, empty.error)
    }

    @Test
    fun aRefusedRetryEndsInTheRetryError() {
        showPendingOrders()
        // Retries this order directly before the view model does, so the view model's own retry is
        // refused.
        appDi.direct.instance<OrderApi>().retryPendingOrder(trip.id)

        viewModel.handleEvent(Kind.Eta)
        // Waits for loading to end as well, so an error read during a load that has not finished
        // does not count.
        runMainLooperUntil(state = { "${viewModel.state.value}" }) { viewModel.state.value.error != null && !viewModel.state.value.isLoading }

        // The refused retry is reported in `error` as `BookingFilter.Past`.
        assertEquals(BookingFilter.Past, viewModel.state.value.error)
    }
}
