/*
 * Keeps booking dates in an injected state flow and recomputes them whenever the session flow from
 * ObserveSessionUseCase emits. Construction launches a collector, and each emission calls
 * updateBookingDates. That method derives start and end from the current time, the session's
 * reservation limits and a default gap in hours. setBookingDates can overwrite the value at any
 * time, but the next recompute replaces it.
 */
package app.repository

import device.DateTimeProvider
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import app.model.UserService
import result.Result2
import result.success
import app.threading.UseCaseFactory
import auth.usecase.ObserveSessionUseCase
import app.mobility.BookingDates

internal class BookingDatesRepositoryImpl(
    private val currentStateFlow: MutableStateFlow<BookingDates>,
    private val selectedUserServiceStreamUseCase: ObserveSessionUseCase,
    private val dateTimeProvider: DateTimeProvider,
    private val defaultBookingEndDateTimeHoursGap: Int,
) : BookingDatesRepository {

    private val currentBookingDates get() = currentStateFlow.value
    /**
     * Each of these getters reads the current session again on every access and falls back to 0
     * when there is no session.
     */
    private val offsetMinutes get() = selectedUserServiceStreamUseCase.observeSession().value?.maxReservationDuration ?: 0L
    /**
     * startOffsetMillis comes from maxReservationTimeInAdvance and later bounds the end date,
     * while endOffsetMillis comes from minReservationTimeInAdvance and sets the start date.
     */
    private val startOffsetMillis get() = TimeUnit.MINUTES.toMillis(startOffsetMinutes)
    private val startOffsetMinutes get() = selectedUserServiceStreamUseCase.observeSession().value?.maxReservationTimeInAdvance ?: 0L
    private val endOffsetMillis get() = TimeUnit.MINUTES.toMillis(endOffsetMinutes)
    private val endOffsetMinutes get() = selectedUserServiceStreamUseCase.observeSession().value?.minReservationTimeInAdvance ?: 0L

    override fun setBookingDates(bookingDates: BookingDates): Result2<Nothing, BookingDates> {
        currentStateFlow.value = bookingDates
        return success(currentBookingDates)
    }

    override fun get(): Result2<Nothing, BookingDates> {
        return success(currentBookingDates)
    }

    override val stateFlow: StateFlow<BookingDates>
        get() = currentStateFlow

    init {
        subscribeToSelectedUserServiceChanges()
    }

    private fun subscribeToSelectedUserServiceChanges() {
        // Started from init, so recomputing begins with the first value the session flow delivers,
        // without any outside call.
        UseCaseFactory.launch {
            selectedUserServiceStreamUseCase
                .observeSession()
                .collect(SelectedUserServiceCollector())
        }
    }

    /**
     * Public, so callers can also force a recompute directly.
     */
    fun updateBookingDates() {
        val now = dateTimeProvider.now().timeInMillis

        // The start is now plus the minimum time in advance.
        val startDateMillis = now + endOffsetMillis
        val endDateCandidateMillis = now + startOffsetMillis
        val maxDurationEndDateMillis = startDateMillis + TimeUnit.MINUTES.toMillis(offsetMinutes)
        val defaultMaxEndDateMillis = startDateMillis + TimeUnit.HOURS.toMillis(defaultBookingEndDateTimeHoursGap.toLong())

        // The service limits bound the end date only while they fall before the default gap.
        val effectiveEndDateBound = minOf(endDateCandidateMillis, maxDurationEndDateMillis)
        // Example: with now = 0, a minimum of 30 min in advance, a maximum of 120 min in advance,
        // a maximum duration of 60 min and a 24-hour gap, the start is 1,800,000. The candidates
        // are 7,200,000 and 5,400,000, and the bound 5,400,000 is below the default of 88,200,000,
        // so the end is 5,400,000. With no session and a positive gap, every offset is 0, so start
        // and end both equal now.
        val finalEndDateMillis = (if (effectiveEndDateBound >= defaultMaxEndDateMillis) {
            null
        } else {
            effectiveEndDateBound
        }) ?: defaultMaxEndDateMillis


        // Replaces the stored dates, including any set through setBookingDates.
        currentStateFlow.value = BookingDates(
            startDateInMillis = startDateMillis, endDateInMillis = finalEndDateMillis,
        )
    }

    private inner class SelectedUserServiceCollector :
        FlowCollector<UserService?> {

        /**
         * The emitted service is ignored; the limits are read again through the getters inside
         * updateBookingDates.
         */
        override suspend fun emit(value: UserService?) {

            updateBookingDates()
        }
    }

}
