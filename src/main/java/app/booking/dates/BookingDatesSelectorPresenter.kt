/*
 * Loads the stored booking dates when the view attaches, copies them into the view's start and end
 * calendars, and shows them as formatted time and date labels. The view owns the selected
 * calendars; the presenter reads them back to refresh single labels, to bound the pickers and to
 * build the dates it saves. The limits for advance booking and duration come from the session's
 * current UserService each time they are needed. checkAvailability validates the dates first and
 * saves them only if every check passes. It then closes the view on success or shows the matching
 * error.
 */
package app.booking.dates

import app.analytics.Analytics
import app.analytics.events.UserTapsOnEvent
import app.domain.usecase.BookingDatesUseCase
import app.domain.usecase.RepositoryValueUseCase
import app.format.DateFormatter
import logging.Logger as Logger2
import app.mobility.BookingDates
import app.model.UserService
import result.Result2
import result.asFailure
import result.asSuccess
import result.toResult2
import auth.usecase.ObserveSessionUseCase
import app.analytics.Tracker
import app.ui.lifecycle.LifecycleOwnerContract
import app.ui.util.clearTimeFields
import device.DateTimeProvider
import java.util.Calendar
import java.util.concurrent.TimeUnit
import presentation.LifecyclePresenter

/**
 * The session stream's current value is read synchronously on every limit lookup, so limits follow
 * whichever service is selected at that moment.
 */
class BookingDatesSelectorPresenter(
    private val getBookingDatesUseCase: RepositoryValueUseCase,
    private val setBookingDatesUseCase: BookingDatesUseCase,
    private val selectedUserServiceStreamUseCase: ObserveSessionUseCase,
    private val dateFormatter: DateFormatter,
    private val dateTimeProvider: DateTimeProvider,
    private val tracker: Tracker,
) :
    LifecyclePresenter<BookingDatesSelectorPresenter.BookingDatesView>() {

    companion object {}

    /**
     * Runs on every attach, not only the first, so the view's calendars and labels are overwritten
     * with the stored dates each time; on failure only a log line is written and the view keeps
     * what it had.
     */
    override fun onViewAttached(firstTime: Boolean) {
        perform {
            when (val result = getBookingDates()) {
                is Result2.Success -> renderBookingDates(result.value)
                is Result2.Failure -> Logger2.log("Error getting booking dates")
            }
        }
    }

    private fun renderBookingDates(bookingDates: BookingDates) {
        // A detached view turns this into a no-op.
        val v = view ?: return

        // The calendars are set first because the labels below are formatted from the view's
        // calendars, not from bookingDates directly.
        v.startCalendar = bookingDates.startCalendar
        v.endCalendar = bookingDates.endCalendar
        val startTime = dateFormatter.formatTime(v.startCalendar.time)
        val startDate = dateFormatter.formatShortDate(v.startCalendar.time)
        val endTime = dateFormatter.formatTime(v.endCalendar.time)
        val endDate = dateFormatter.formatShortDate(v.endCalendar.time)
        v.setStartTime(startTime)
        v.setStartDate(startDate)
        v.setEndTime(endTime)
        v.setEndDate(endDate)
    }

    fun showStartPicker() = view?.showStartPicker()

    /**
     * The view holds the selected start and end calendars; the presenter keeps no copy of its own.
     */
    interface BookingDatesView : LifecycleOwnerContract {

        fun showDurationError(time: String)
        fun showTooFarAheadError()
        fun showAfterEndError()
        fun showBeforeCurrentError()
        fun showTooLongError()
        fun showStartPicker()
        fun showEndPicker()
        fun showTimeRangePicker(minDate: Long, maxDate: Long)

        fun setStartTime(startTime: String)
        fun setStartDate(startDate: String)
        fun setTimeRange(minDate: Long, maxDate: Long)
        fun setEndTime(endTime: String)
        fun setEndDate(endDate: String)
        fun close()
        var startCalendar: Calendar
        var endCalendar: Calendar
    }

    private suspend fun getBookingDates() = await { getBookingDatesUseCase.getValue().toResult2() }

    fun closeView() = view?.close()

    /**
     * The picker's lower bound comes from dateTimeProvider and its upper bound is now plus the
     * service's max advance.
     */
    fun showTimeRangePicker() =
            view?.showTimeRangePicker(dateTimeProvider.minDateMillis(), getLatestStartMillis())

    /**
     * Example: now 09:00 with a max advance of 60 minutes gives 10:00 in millis; with no selected
     * service the advance is 0, so the result is now.
     */
    private fun getLatestStartMillis(): Long {
        val maxTimeInAdvance = getMaxAdvanceMinutes()
        val latestStartCalendar = dateTimeProvider.now()
        latestStartCalendar.add(Calendar.MINUTE, maxTimeInAdvance.toInt())
        return latestStartCalendar.timeInMillis
    }

    private fun getMaxDurationMillis(): Long {
        val maxMinutes = getMaxDurationMinutes()
        return TimeUnit.MINUTES.toMillis(maxMinutes)
    }

    /**
     * Each limit reader returns 0 when the session value is null, so the derived millis are 0 as
     * well.
     */
    private fun getMaxDurationMinutes(): Long {
        val currentService = selectedUserServiceStreamUseCase.observeSession().value as UserService?
        return currentService?.maxReservationDuration ?: 0
    }

    private fun getMaxAdvanceMillis(): Long {
        val maxTimeInAdvance = getMaxAdvanceMinutes()
        return TimeUnit.MINUTES.toMillis(maxTimeInAdvance)
    }

    private fun getMaxAdvanceMinutes(): Long {
        val currentService = selectedUserServiceStreamUseCase.observeSession().value as UserService?
        return currentService?.maxReservationTimeInAdvance ?: 0
    }

    private fun getMinDurationMillis(): Long {
        val minDurationMinutes = getMinDurationMinutes()
        return TimeUnit.MINUTES.toMillis(minDurationMinutes)
    }

    /**
     * The minimum duration is read from the service's minReservationTimeInAdvance field.
     */
    private fun getMinDurationMinutes(): Long {
        val currentService = selectedUserServiceStreamUseCase.observeSession().value as UserService?
        return currentService?.minReservationTimeInAdvance ?: 0
    }

    /**
     * The update methods each reformat one label from the view's current calendar, so call them
     * after the view changes that calendar.
     */
    fun updateStartTime() {
        val v = view ?: return
        val startTime = dateFormatter.formatTime(v.startCalendar.time)
        v.setStartTime(startTime)
    }

    fun updateEndTimeLabel() {
        val v = view ?: return
        val endTime = dateFormatter.formatTime(v.endCalendar.time)
        v.setEndTime(endTime)
    }

    fun updateStartDate() {
        val v = view ?: return
        val startDate = dateFormatter.formatShortDate(v.startCalendar.time)
        v.setStartDate(startDate)
    }

    /**
     * The end range starts at the chosen start and stops at the earlier of latest start and start
     * plus max duration. Example: start 10:00, latest start 10:00 and max duration 120 minutes
     * give 10:00 to 10:00; with latest start 14:00 it becomes 10:00 to 12:00.
     */
    fun updateTimeRange() {
        val v = view ?: return
        val startTimeMillis = v.startCalendar.timeInMillis
        val maxEndTime = getLatestStartMillis()
        val maxDurationEndTime = startTimeMillis + getMaxDurationMillis()
        val endTimeMillis = minOf(maxEndTime, maxDurationEndTime)
        view?.setTimeRange(startTimeMillis, endTimeMillis)
    }

    fun updateEndDateLabel() {
        val v = view ?: return
        val endDate = dateFormatter.formatShortDate(v.endCalendar.time)
        v.setEndDate(endDate)
    }

    fun showEndPicker() = view?.showEndPicker()

    /**
     * The dates are built from the view's calendars at the moment of the call.
     */
    fun checkAvailability() {
        perform {
            val v = view ?: return@perform
            val bookingDates = BookingDates(startDateInMillis = v.startCalendar.timeInMillis, endDateInMillis = v.endCalendar.timeInMillis)
            val validation = validateDates(bookingDates)
            // A failed validation is passed on as the result, so one when handles both validation
            // and save failures.
            val result = if (validation is Result2.Success) setBookingDates(bookingDates) else validation
            when (result) {
                is Result2.Success -> {
                    closeView()
                }

                is Result2.Failure -> {
                    // The log line is written for validation failures and save failures alike.
                    Logger2.log("Error setting booking dates")
                    // An error that is not a ValidationResult matches no branch, so only the log
                    // line is written.
                    when (result.error) {
                        ValidationResult.BelowMinDuration -> {
                            // The message carries the minimum duration in minutes, read again at
                            // this point.
                            view?.showDurationError(getMinDurationMinutes().toString())
                        }

                        ValidationResult.TooLong -> {
                            view?.showTooLongError()
                        }

                        ValidationResult.TooFarAhead -> {
                            view?.showTooFarAheadError()
                        }

                        ValidationResult.AfterEnd -> {
                            // Only the two date-order errors are tracked before they are shown;
                            // the other three are just shown.
                            Analytics.track(
                                    UserTapsOnEvent(
                                            screen = "Trip dates selector - Start after end date Error",
                                            view = "Understood",
                                    ),
                                    tracker,
                            )
                            view?.showAfterEndError()
                        }

                        ValidationResult.BeforeCurrent -> {
                            Analytics.track(
                                    UserTapsOnEvent(
                                            screen = "Trip dates selector - Start date before current Error",
                                            view = "Understood",
                                    ),
                                    tracker,
                            )
                            view?.showBeforeCurrentError()
                        }
                    }
                }
            }
        }
    }

    private suspend fun setBookingDates(bookingDates: BookingDates) =
            await { setBookingDatesUseCase.observeBookingDates(bookingDates).toResult2() }

    /**
     * Start and end, and the booking length, are compared with their times; every other comparison
     * uses times with their time fields cleared, so hours and minutes don't affect it.
     */
    private suspend fun validateDates(
            bookingDates: BookingDates,
    ): Result2<ValidationResult, Unit> = await {

        // One Calendar is reused for all three values; each timeInMillis assignment followed by
        // clearTimeFields gives that day's cleared time.
        val currentCalendar = dateTimeProvider.now()
        currentCalendar.timeInMillis = currentCalendar.timeInMillis // Set to current time
        clearTimeFields(currentCalendar)
        val currentTimeReset = currentCalendar.timeInMillis

        // Reset time parts of start and end dates
        currentCalendar.timeInMillis = bookingDates.startDateInMillis
        clearTimeFields(currentCalendar)
        val start = currentCalendar.timeInMillis

        currentCalendar.timeInMillis = bookingDates.endDateInMillis
        clearTimeFields(currentCalendar)
        val end = currentCalendar.timeInMillis

        // The checks run in order, and the first match decides the result. A start and end on the
        // same day pass as long as the end hour is later.
        when {
            // Example: with today cleared to T, a start tomorrow at 10:00 and an end tomorrow at
            // 09:00 pass this check but fail the next one with AfterEnd, since it uses the full
            // times.
            start < currentTimeReset -> ValidationResult.BeforeCurrent.asFailure()
            bookingDates.startDateInMillis >= bookingDates.endDateInMillis -> ValidationResult.AfterEnd.asFailure()
            // The cleared start day is compared with today plus the minimum duration, so a larger
            // minimum pushes the earliest accepted start day later.
            start < currentTimeReset + getMinDurationMillis() -> ValidationResult.BelowMinDuration.asFailure()
            // The booking length is compared against the max duration. With no selected service the max
            // is 0, so every range that reaches this check fails.
            bookingDates.endDateInMillis - bookingDates.startDateInMillis > getMaxDurationMillis() -> ValidationResult.TooLong.asFailure()
            // The cleared end day is used, so an end anywhere on the last allowed day passes.
            // Example: today T and a max advance of 1440 minutes accept any end on day T+1 and
            // reject T+2.
            end > currentTimeReset + getMaxAdvanceMillis() -> ValidationResult.TooFarAhead.asFailure()
            else -> Unit.asSuccess()
        }
    }

    /**
     * Private, so these failure kinds are produced only by validateDates and read only by
     * checkAvailability.
     */
    private sealed class ValidationResult {
        object TooFarAhead : ValidationResult()
        object TooLong : ValidationResult()
        object BelowMinDuration : ValidationResult()
        object AfterEnd : ValidationResult()
        object BeforeCurrent : ValidationResult()
    }
}
