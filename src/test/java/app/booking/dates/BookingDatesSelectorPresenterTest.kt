/*
 * Builds BookingDatesSelectorPresenter on a real BookingDatesRepositoryImpl backed by the
 * in-memory `stored` flow. The presenter also gets one fixed user service with its reservation
 * limits, and a fake view that records each error or close call by name in `calls`. Each test sets
 * the view's start and end calendars, runs checkAvailability, and compares the recorded calls, the
 * analytics events in `tracked` and what reached `stored`. UseCaseFactory's contexts are set to
 * Dispatchers.Unconfined before the presenter is built, so the use cases run on the calling thread
 * and the results are read right after each call.
 */
package app.booking.dates

import Ui.UserServiceRepository
import analytics.AnalyticsEvent
import app.analytics.Tracker
import app.domain.usecase.BookingDatesUseCase
import app.domain.usecase.RepositoryValueUseCase
import app.format.DateFormatter
import app.mobility.BookingDates
import app.model.BookingMode
import app.model.MarkerKind
import app.model.ServiceCategory
import app.model.TripType
import app.model.UserService
import app.model.VehicleRentalMode
import app.repository.BookingDatesRepositoryImpl
import app.screen2.Status2
import app.threading.UseCaseFactory
import app.ui.lifecycle.LifecycleOwnerContract
import auth.usecase.ObserveSessionUseCase
import device.DateTimeProvider
import java.util.Calendar
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import result.Result2

/** Booking dates selector: the chosen days are checked against the service's limits. */
class BookingDatesSelectorPresenterTest {

    /**
     * Names of the view methods called, in order. Whole lists are compared, so an extra call, such
     * as close after an error, fails a test.
     */
    private val calls = mutableListOf<String>()
    private val tracked = mutableListOf<AnalyticsEvent>()

    /**
     * Today shifted by offset days, with the hour set and the minutes and seconds left at the
     * current time. For example, day(1, 18) is tomorrow at 18:mm and day(1, 9) is tomorrow at
     * 09:mm, so the first is 9 hours after the second.
     */
    private fun day(offset: Int, hour: Int = 10): Calendar = Calendar.getInstance().apply {
        add(Calendar.DAY_OF_YEAR, offset)
        set(Calendar.HOUR_OF_DAY, hour)
    }

    /**
     * The pickers and setters do nothing; only the error and close calls are recorded.
     * destroyViewCallbacks collects whatever the presenter registers, so a test can run those
     * callbacks as a destroyed view would.
     */
    private val view = object : BookingDatesSelectorPresenter.BookingDatesView {
        override val state: StateFlow<LifecycleOwnerContract.LifecycleState> =
            MutableStateFlow(LifecycleOwnerContract.LifecycleState.EMPTY)
        override val destroyViewCallbacks: MutableList<() -> Unit> = mutableListOf()
        // These are vars because the presenter reads them on each check, and check replaces them
        // before every call.
        override var startCalendar: Calendar = day(1)
        override var endCalendar: Calendar = day(2)
        override fun showDurationError(time: String) { calls += "duration" }
        override fun showTooFarAheadError() { calls += "tooFarAhead" }
        override fun showAfterEndError() { calls += "afterEnd" }
        override fun showBeforeCurrentError() { calls += "beforeCurrent" }
        override fun showTooLongError() { calls += "tooLong" }
        override fun showStartPicker() {}
        override fun showEndPicker() {}
        override fun showTimeRangePicker(minDate: Long, maxDate: Long) {}
        override fun setStartTime(startTime: String) {}
        override fun setStartDate(startDate: String) {}
        override fun setTimeRange(minDate: Long, maxDate: Long) {}
        override fun setEndTime(endTime: String) {}
        override fun setEndDate(endDate: String) {}
        override fun close() { calls += "close" }
    }

    /**
     * Limits are in minutes: a start from 0 to 7 days ahead (10 080) and a duration of up to 3
     * days (4 320). The other fields take the first value of each enum.
     */
    private val service = UserService(
        id = "service", name = "Service",
        timingType = BookingMode.values()[0],
        modality = ServiceCategory.values()[0],
        beldeLinSelectionTypes = emptyList(),
        serviceType = VehicleRentalMode.values()[0],
        tripTopology = TripType.values()[0],
        minReservationTimeInAdvance = 0,
        maxReservationTimeInAdvance = TimeUnit.DAYS.toMinutes(7),
        maxReservationDuration = TimeUnit.DAYS.toMinutes(3),
        torreTix = null,
    )

    private val session = object : UserServiceRepository {
        // Always reports this one service as the selected one, so the presenter reads its limits.
        override fun getSelectedUserService(): StateFlow<UserService?> = MutableStateFlow(service)
        override fun getUserServices(): StateFlow<List<UserService>> = MutableStateFlow(listOf(service))
        override fun selectUserService(userServiceId: String): Result2<Status2, Unit> = Result2.Success(Unit)
        override fun refreshUserServices() {}
        override fun clearSelectedUserService() {}
    }

    /**
     * Starts at BookingDates(0, 0); a refused check must leave it at that value.
     */
    private val stored = MutableStateFlow(BookingDates(0, 0))
    private lateinit var presenter: BookingDatesSelectorPresenter

    @Before
    fun setUp() {
        // Set before the repository and presenter are built.
        UseCaseFactory.setMainContext(Dispatchers.Unconfined)
        UseCaseFactory.setBackgroundContext(Dispatchers.Unconfined)
        val observeSession = ObserveSessionUseCase(session)
        val repository = BookingDatesRepositoryImpl(stored, observeSession, DateTimeProvider(), 1)
        presenter = BookingDatesSelectorPresenter(
            RepositoryValueUseCase(repository),
            BookingDatesUseCase(repository),
            observeSession,
            DateFormatter(),
            DateTimeProvider(),
            object : Tracker {
                override fun track(event: AnalyticsEvent) { tracked += event }
            },
        )
        // calls is cleared after attach, so nothing attach triggers is counted by the first check.
        presenter.attach(view, true)
        calls.clear()
    }

    private fun check(start: Calendar, end: Calendar): List<String> {
        // Clears first, so the list returned holds only the calls made by this checkAvailability.
        calls.clear()
        view.startCalendar = start
        view.endCalendar = end
        presenter.checkAvailability()
        return calls.toList()
    }

    @Test
    fun validDaysAreStoredAndCloseTheSelector() {
        val start = day(1)
        val end = day(2)
        assertEquals(listOf("close"), check(start, end))
        // The stored value must be exactly the millisecond times of the two calendars.
        assertEquals(BookingDates(start.timeInMillis, end.timeInMillis), stored.value)
    }

    @Test
    fun eachBrokenLimitShowsItsErrorAndStoresNothing() {
        val before = stored.value
        // Starts yesterday, which is before now.
        assertEquals(listOf("beforeCurrent"), check(day(-1), day(1)))
        // Same day: the start hour after the end hour.
        assertEquals(listOf("afterEnd"), check(day(1, 18), day(1, 9)))
        // day(1) to day(5) lasts 4 days, over the 3-day limit.
        assertEquals(listOf("tooLong"), check(day(1), day(5)))
        // day(6) to day(8) lasts only 2 days, but it reaches 8 days ahead, past the 7-day limit.
        assertEquals(listOf("tooFarAhead"), check(day(6), day(8)))
        // Of the four refused checks, exactly two send an analytics event; the test fixes the
        // count, not which two.
        assertEquals(2, tracked.size)
        // None of the refused checks changed stored.
        assertEquals(before, stored.value)
    }

    @Test
    fun aViewAttachedAfterTheLastOneWasDestroyedStillClosesTheSelector() {
        // As when the fragment comes back from the back stack: its view is destroyed, then a new view attaches.
        view.destroyViewCallbacks.toList().forEach { it() }
        // Emptied after running, as a new view would start with no callbacks; the attach that
        // follows registers them again.
        view.destroyViewCallbacks.clear()
        presenter.attach(view, true)
        // Closing must still reach the view attached after the destroy callbacks ran.
        assertEquals(listOf("close"), check(day(1), day(2)))
    }
}
