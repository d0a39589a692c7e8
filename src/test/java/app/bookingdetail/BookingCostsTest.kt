/*
 * Runs the booking-costs path under Robolectric against a BackendStandIn server that each test
 * instance starts and tearDown stops. setUp signs in through the API client and builds a
 * BookingRepositoryImpl whose only working collaborator is the order repository. costsAfterOrderOf
 * runs BookingDeleteUseCase, idles the main looper, then reads the costs the view model published.
 * The view model is created once per test and reused, so a later call replaces the state an
 * earlier call left.
 */
package app.bookingdetail

import android.os.Looper
import app.format.CreditsFormatter
import app.format.CurrencyFormatter
import app.offline.SessionStorage
import app.pricing.Costs
import app.pricing.Refund
import app.usecase2.BookingDeleteUseCase
import app.usecase2.BookingListUseCase
import booking.repository.BookingRepositoryImpl
import booking4.BookingRepository
import booking4.OrderRepositoryImpl
import booking4.VehicleGroupRepository
import bookingviewmodel.BookingCostsViewModel
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.kodein.di.direct
import org.kodein.di.instance
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import seat.code.galnotec.api.auth.AuthApi
import seat.code.galnotec.api.auth.model.SignInApiModel
import seat.code.galnotec.api.booking.BookingApi
import seat.code.galnotec.api.booking.model.EvvoVexParamsApiModel
import seat.code.galnotec.api.order.OrderApi
import seat.code.galnotec.api.vehicle.model.VehicleLocationApiModel
import standin.apiClientDi
import standin.backend.BackendStandIn
import java.util.Date
import java.util.Locale

/**
 * Booking detail's costs: after a trip ends, the detail asks for the booking's order
 * (BookingDeleteUseCase runs the repository's order command) and the costs view model shows what
 * was paid; a booking that the backend can't give an order for shows no costs.
 */
@RunWith(RobolectricTestRunner::class)
class BookingCostsTest {
    private val backend = BackendStandIn().start()
    private lateinit var repository: BookingRepositoryImpl
    private lateinit var bookings: BookingApi
    /**
     * Set in setUp from the sign-in response, and needed to seed bookings on the server.
     */
    private lateinit var accessToken: String

    /** The booking and vehicle group calls, which the costs don't make. */
    private object NotOnTheCostsPath : BookingRepository, VehicleGroupRepository {
        /**
         * Each member throws, so a call off the costs path fails the test rather than passing
         * silently.
         */
        override fun getBooking(bookingId: String) = error("not on the costs path")
        override fun sendBookingRating(bookingId: String, rate: Int, reason: String) = error("not on the costs path")
        override fun cancel(bookingId: String) = error("not on the costs path")
        override fun getVehicleGroup(vehicleGroupId: String) = error("not on the costs path")
    }

    @Before
    fun setUp() {
        val di = apiClientDi(backend.baseUrl)
        // The seeded user's token is stored in this container's SessionStorage, where the
        // container's later API calls can find it.
        accessToken = di.direct.instance<AuthApi>().signIn(SignInApiModel(BackendStandIn.USER_EMAIL, BackendStandIn.USER_PASSWORD)).accessToken
        di.direct.instance<SessionStorage>().setAccessToken(accessToken)
        // NotOnTheCostsPath fills both the booking and vehicle-group slots.
        repository = BookingRepositoryImpl(NotOnTheCostsPath, OrderRepositoryImpl(di.direct.instance<OrderApi>()), NotOnTheCostsPath)
        bookings = di.direct.instance()
    }

    @After
    fun tearDown() = backend.stop()

    /**
     * Built on first access, which is after setUp, and handed Refund.Full at once. Every
     * costsAfterOrderOf call in one test shares this instance.
     */
    private val viewModel by lazy {
        BookingCostsViewModel(BookingListUseCase(repository), CurrencyFormatter(Locale.US), CreditsFormatter(Locale.US))
            .also { it.handleEvent(Refund.Full) }
    }

    private fun costsAfterOrderOf(bookingId: String): Costs {
        runBlocking { BookingDeleteUseCase(repository)(bookingId) }
        // Work posted to the main looper must finish before costsStateFlow is read, or the value
        // may still be the previous one.
        shadowOf(Looper.getMainLooper()).idle()
        return viewModel.costsStateFlow.value
    }

    private fun finishedTrip(): String {
        // 4 minutes and a bit of driving: five started minutes at 0.25 EUR.
        val trip = backend.trip.seedActiveBooking(accessToken, "car-1", Date(System.currentTimeMillis() - 4 * 60_000 - 10_000))
        // Finishing is what gives the trip an order. An active booking has none, as the second
        // test shows.
        bookings.finish(EvvoVexParamsApiModel(trip.id, null, null, VehicleLocationApiModel(41.39, 2.16)))
        return trip.id
    }

    @Test
    fun finishedTripShowsWhatItCost() {
        // The cast fails the test unless the costs are a breakdown.
        val costs = costsAfterOrderOf(finishedTrip()) as Costs.Breakdown

        // 5 started minutes × 0.25 = 1.25, formatted for Locale.US as €1.25. No credits or passes
        // were involved.
        assertEquals("€1.25", costs.paidPrice)
        assertEquals("€1.25", costs.productPrice)
        assertEquals(null, costs.creditsUsed)
        assertEquals(emptyList<String>(), costs.usedPassNames)
    }

    @Test
    fun bookingWithoutOrderOrWhoseOrderCantLoadShowsNoCosts() {
        // A seeded booking that is still active yields Costs.Empty.
        assertEquals(Costs.Empty, costsAfterOrderOf(backend.trip.seedActiveBooking(accessToken, "car-1").id))

        val finished = finishedTrip()
        assertTrue(costsAfterOrderOf(finished) is Costs.Breakdown)
        // With the server stopped, the next order load fails.
        backend.stop()
        // A failed load replaces the costs shown before rather than keeping them.
        assertEquals(Costs.Empty, costsAfterOrderOf(finished))
    }
}
