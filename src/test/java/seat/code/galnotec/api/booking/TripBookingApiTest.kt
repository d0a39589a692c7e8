/*
 * Seeds active bookings for the signed-in seeded user on a fresh BackendStandIn, then drives them
 * through BookingApi and the bookings-history use case resolved from one DI. A finish inside the
 * area must give status 200, a FINISHED detail with its cost, and a one-item history that survives
 * a refresh. A finish outside the area must throw and leave the trip activated. A booking fetched
 * once must still be returned after the server stops.
 */
package seat.code.galnotec.api.booking

import standin.apiClientDi
import app.di.modules3.BookingsHistoryModuleHolder.bookingsHistoryModule
import booking.list.BookingsListUseCase
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import app.error.AppException
import java.util.Date
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.kodein.di.direct
import org.kodein.di.instance
import org.robolectric.RobolectricTestRunner
import seat.code.emobility.api.booking.model.BookingsSortType
import seat.code.emobility.api.booking.model.mapper.GetBookingsApiParams
import seat.code.galnotec.api.booking.model.BookingStatus
import seat.code.galnotec.api.booking.model.BookingStatusApiModel
import seat.code.galnotec.api.booking.model.EvvoVexParamsApiModel
import seat.code.galnotec.api.bookingoptions.model.BookingIncludes
import seat.code.galnotec.api.vehicle.model.VehicleLocationApiModel
import standin.backend.BackendStandIn
import standin.signInSeededUser

/** The end of a trip through the app's booking service and HTTP client against the backend stand-in: finish, detail costs, and the history screen's paging chain. */
@RunWith(RobolectricTestRunner::class)
class TripBookingApiTest {
    private val backend = BackendStandIn().start()
    private lateinit var bookings: BookingApi
    private lateinit var history: BookingsListUseCase
    private lateinit var accessToken: String

    @Before
    fun setUp() {
        // bookingsHistoryModule is imported on top of the API client bindings so that
        // BookingsListUseCase can be resolved.
        val di = apiClientDi(backend.baseUrl) { import(bookingsHistoryModule) }
        // The access token is kept because the server seeds bookings only on behalf of a session.
        accessToken = di.direct.signInSeededUser().accessToken
        bookings = di.direct.instance()
        history = di.direct.instance()
    }

    @After
    fun tearDown() = backend.stop()

    @Test
    fun finishedTripHasItsCostsAndIsInTheHistory() {
        // The trip starts 10 * 60_000 = 600,000 ms ago, which is where the 600 active seconds
        // checked below come from.
        val trip = backend.trip.seedActiveBooking(accessToken, "car-1", Date(System.currentTimeMillis() - 10 * 60_000))

        // The point 41.39, 2.16 is accepted as a finish location; finish returns the HTTP status.
        assertEquals(200, bookings.finish(EvvoVexParamsApiModel(trip.id, null, null, VehicleLocationApiModel(41.39, 2.16))))

        val detail = bookings.getBookingWithCost(trip.id)
        assertEquals(BookingStatusApiModel.FINISHED, detail.status)
        assertEquals(2.5, detail.costApiModel!!.totalAmount, 0.001)
        assertEquals(600L, detail.costApiModel!!.durationActiveSeconds)
        // The history screen's chain as the app's DI joins it: use case, bookings source, pager, paging source, repository.
        val page = runBlocking { history(BookingsListUseCase.Params(BookingsSortType.DESCENDANT, BookingStatus.FINISHED)).first().fetcher.apply { start() } }
        assertEquals(listOf(trip.id), page.items.value.map { it.id })
        assertEquals(2.5, page.items.value.single().chargedCashAmount!!, 0.001)
        // A refresh (pull to refresh) loads the list again, from a new paging source.
        runBlocking { page.refresh() }
        assertEquals(listOf(trip.id), page.items.value.map { it.id })
    }

    @Test
    fun finishOutsideTheServiceAreaIsRefusedAndTheTripGoesOn() {
        val trip = backend.trip.seedActiveBooking(accessToken, "car-1")

        // The same trip is finished at latitude 40.0 instead of 41.39, and the client throws
        // instead of returning a status.
        val refused = runCatching { bookings.finish(EvvoVexParamsApiModel(trip.id, null, null, VehicleLocationApiModel(40.0, 2.16))) }.exceptionOrNull()

        assertTrue(refused is AppException)
        assertEquals("256", (refused as AppException).code)
        assertEquals(BookingStatusApiModel.ACTIVATED, bookings.getBooking(trip.id).status)
        // Page 1 of 20 finished bookings is empty, so the refused finish left nothing in the
        // history.
        assertTrue(bookings.getBookings(GetBookingsApiParams(BookingsSortType.DESCENDANT, 1, 20, BookingStatus.FINISHED)).isEmpty())
    }

    @Test
    fun aTripLoadedOnceIsServedFromTheCacheWhenTheBackendCannotBeReached() {
        val trip = backend.trip.seedActiveBooking(accessToken, "car-1")
        val withVehicle = BookingIncludes(hasVehicle = true)
        // This first call, made while the server is up, is what lets the same call be answered
        // after stop().
        assertEquals(trip.id, bookings.getBookingWith(trip.id, withVehicle).id)

        backend.stop()

        // The server is stopped, so this id can only come from what the client kept from the
        // earlier call with the same includes.
        assertEquals(trip.id, bookings.getBookingWith(trip.id, withVehicle).id)
    }
}
