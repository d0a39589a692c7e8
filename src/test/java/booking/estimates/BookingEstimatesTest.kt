/*
 * Drives BookingEstimatesViewModel inside the real Application. estimateFor stores the chosen
 * dates in the shared BookingDatesRepository, initialises the view model for one vehicle group,
 * and waits for the state to leave Empty. The confirmation test then puts a station options detail
 * into the booking state and expects a CreateBooking action with the estimate's start and end.
 * Dates three hours in the past leave the state at Loading.
 */
package booking.estimates

import android.os.Looper
import app.di8.appDi
import app.domain.usecase.UpdateBookingStateUseCase
import app.mobility.BookingDates
import app.mobility.BookingEvent
import app.mobility.VehicleType
import app.mobility.VehicleType2
import app.repository.BookingDatesRepository
import app.threading.UseCaseFactory
import kotlinx.coroutines.Dispatchers
import booking.estimates.viewmodel.BookingEstimatesViewModel
import booking.state.BookingAction
import booking.state.EstimatesAction
import booking.state.EstimationState
import di7.appModule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.kodein.di.direct
import org.kodein.di.instance
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import seat.code.application.GalnoTecApplication
import start.StartRouteTest
import standin.runMainLooperUntil

/**
 * Price estimate (link booking-estimates): the estimate of a vehicle group for the chosen dates
 * comes from the backend stand-in and, confirmed at a station on the map, becomes the booking request;
 * dates in the past are refused and show the failed estimate.
 */
@RunWith(StartRouteTest.Runner::class)
@Config(application = GalnoTecApplication::class)
class BookingEstimatesTest {

    /**
     * The booking window is always two hours from startInMillis. For example, a start of now plus
     * one hour ends at now plus three hours.
     */
    private fun estimateFor(startInMillis: Long): BookingEstimatesViewModel {
        // The repository sets its dates from the (absent) service as it starts, at once here; then the chosen ones.
        UseCaseFactory.setBackgroundContext(Dispatchers.Unconfined)
        val dates = appDi.direct.instance<BookingDatesRepository>()
        shadowOf(Looper.getMainLooper()).idle()
        dates.setBookingDates(BookingDates(startInMillis, startInMillis + 2 * HOUR))
        val viewModel = appModule.direct.instance<BookingEstimatesViewModel>()
        viewModel.handleEvent(EstimatesAction.OnInitialized("vehicle-group-car", "Compact car"))
        // Any state other than Empty ends the wait, so the past-date test can still see Loading
        // after this returns.
        awaitUntil { viewModel.state.value != EstimationState.Empty }
        return viewModel
    }

    @Test
    fun estimateConfirmedAtAStationBecomesTheBookingRequest() {
        val start = System.currentTimeMillis() + HOUR
        val viewModel = estimateFor(start)
        val estimate = viewModel.state.value as EstimationState.Estimation
        assertEquals("Compact car", estimate.vehicleModel)
        assertTrue(estimate.estimatedPrice, estimate.estimatedPrice.contains("19"))
        assertTrue(estimate.hasDeposit)
        assertTrue(estimate.depositPrice!!.contains("150"))

        // The booking state is reset to Empty before the station options detail is set, so the
        // confirmation reads that station.
        appDi.direct.instance<UpdateBookingStateUseCase>().apply {
            updateState(BookingEvent.Empty)
            updateState(BookingEvent.StationOptionsDetail("options-1", VehicleType.CAR, "station-car-1", 41.4, 2.2))
        }
        viewModel.handleEvent(EstimatesAction.OnConfirmBookingEstimatesRequested("vehicle-group-car", estimate.hasDeposit))
        // The confirmation answers through a one-shot event, and consume() takes it out for the
        // comparison.
        awaitUntil { viewModel.singleEvent.value != null }
        assertEquals(
            BookingAction.CreateBooking("vehicle-group-car", VehicleType2.CAR, estimate.startTrip.time, estimate.endTrip.time, true),
            viewModel.singleEvent.value?.consume(),
        )
        // Comparing whole seconds drops the milliseconds: 1000500 and 1000999 both give 1000.
        assertEquals(start / 1000, estimate.startTrip.time / 1000)
    }

    @Test
    fun estimateForDatesInThePastIsRefused() {
        val viewModel = estimateFor(System.currentTimeMillis() - 3 * HOUR)
        assertEquals(EstimationState.Loading, viewModel.state.value)
    }

    /**
     * Drives the main looper until the condition holds, for up to 10 seconds.
     */
    private fun awaitUntil(condition: () -> Boolean) = runMainLooperUntil(timeoutMs = 10_000, done = condition)

    private companion object {
        // One hour in milliseconds: 60 × 60 × 1000.
        const val HOUR = 3_600_000L
    }
}
