/*
 * Lets the user pick a booking's start and end date and time, and shows the results and errors it
 * is given. Two Calendar fields hold the chosen values, and the interface exposes them. The date
 * and time dialogs open seeded from those calendars. Each pick writes into the matching calendar
 * and then calls the matching presenter update. Field clicks and the check button go to the
 * presenter through a one-second repeat filter. Failures appear as message dialogs added to the
 * child fragment manager.
 */
package seat.code.galnotec.booking.dates.selector.view

import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.os.Bundle
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.ViewGroup
import java.util.Calendar
import app.base.BaseBindingFragment
import app.booking.di.BookingDiProvider
import app.booking.dates.BookingDatesSelectorPresenter
import app.dialog.MessageDialogFragment
import app.tags.ClassTagProvider
import databinding.BookingDatesSelectorBinding as FormBinding
import app.ui.ids.ColorIds
import app.ui.ids.DrawableIds
import app.ui.ids.FormLayoutIds
import app.ui.ids.StringIds
import app.ui.util.disableTextInput
import app.ui.util.finishHostActivity
import org.kodein.di.instance

class BookingDatesSelectorFragment : BaseBindingFragment<FormBinding>(FormLayoutIds.form),
    BookingDatesSelectorPresenter.BookingDatesView {

    /**
     * Builds a fresh fragment with no arguments; the host activity's createFragment uses it.
     */
    companion object Factory {

        /**
         * @return Initialized instance of the view.
         */
        fun create(): BookingDatesSelectorFragment {
            return BookingDatesSelectorFragment()
        }
    }

    /**
     * Resolved lazily from the booking DI container on first access, so the lookup happens only
     * when initViews or a listener first touches it.
     */
    private val presenter: BookingDatesSelectorPresenter by BookingDiProvider.getDi().instance()

    /**
     * Calendar holding the selected start date and time.
     */
    override var startCalendar: Calendar = Calendar.getInstance()

    /**
     * Calendar holding the selected end date and time.
     */
    override var endCalendar: Calendar = Calendar.getInstance()

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FormBinding {
        // attachToParent is false because the fragment framework attaches the returned root to the
        // container itself.
        return FormBinding.inflate(inflater, container, false)
    }

    /**
     * Inits the view.
     */
    override fun prepareViews() {
        // Toolbar navigation leaves closing to the presenter rather than finishing here; close()
        // below does the finishing.
        binding.toolbar.setNavigationOnClickListener { presenter.closeView() }
        // Each listener keeps its own timestamp in its closure, so the one-second filter applies
        // per control. A click passes only when more than 1000 ms of elapsedRealtime have gone by
        // since the last accepted click. For example, after a click accepted at 5000, a click at
        // 5600 (gap 600) is dropped, and one at 6001 (gap 1001) passes. Dropped clicks do not move
        // the stamp, so a burst of taps cannot stretch the window. Because the stamp starts at 0,
        // the first click passes once uptime is over one second.
        var startDateClickStamp: Long = 0
        // The start date field calls the presenter's showTimeRangePicker; the view method of that
        // name is the one that opens the START date dialog.
        binding.startBookingDateView.setOnClickListener {
            if ((SystemClock.elapsedRealtime() - startDateClickStamp) > 1000) {
                startDateClickStamp = SystemClock.elapsedRealtime()
                presenter.showTimeRangePicker()
            }
        }
        var startTimeClickStamp: Long = 0
        // The start time field asks the presenter for the START time picker instead of opening the
        // dialog itself.
        binding.startBookingTimeView.setOnClickListener {
            if ((SystemClock.elapsedRealtime() - startTimeClickStamp) > 1000) {
                startTimeClickStamp = SystemClock.elapsedRealtime()
                presenter.showStartPicker()
            }
        }
        var endDateClickStamp: Long = 0
        // The end date field calls updateTimeRange; setTimeRange on this view is what opens the
        // END date dialog with the given bounds.
        binding.endBookingDateView.setOnClickListener {
            if ((SystemClock.elapsedRealtime() - endDateClickStamp) > 1000) {
                endDateClickStamp = SystemClock.elapsedRealtime()
                presenter.updateTimeRange()
            }
        }
        var endTimeClickStamp: Long = 0
        binding.endBookingTimeView.setOnClickListener {
            if ((SystemClock.elapsedRealtime() - endTimeClickStamp) > 1000) {
                endTimeClickStamp = SystemClock.elapsedRealtime()
                presenter.showEndPicker()
            }
        }
        var checkButtonStamp: Long = 0
        // The same filter guards the availability check, so a double tap yields at most one
        // checkAvailability call per second.
        binding.checkAvailabilityButton.setOnClickListener {
            if ((SystemClock.elapsedRealtime() - checkButtonStamp) > 1000) {
                checkButtonStamp = SystemClock.elapsedRealtime()
                presenter.checkAvailability()
            }
        }
    }

    /**
     * Inits the data.
     */
    override fun initViews(savedInstanceState: Bundle?) {
        // The fields are made non-editable before attach, so any text the presenter sets lands in
        // read-only fields. The second argument is true only on a fresh start with no saved state.
        setupInputFields()
        presenter.attach(this, savedInstanceState == null)
    }

    /**
     * Show time picker for start.
     */
    override fun showStartPicker() {
        showTimePicker(DateTimeType.START)
    }

    /**
     * Show time picker for end.
     */
    override fun showEndPicker() {
        showTimePicker(DateTimeType.END)
    }

    /**
     * Show picker for start date.
     */
    override fun showTimeRangePicker(minDate: Long, maxDate: Long) {
        // The bounds go straight to the DatePicker, which reads them as epoch milliseconds.
        showDatePicker(DateTimeType.START, minDate, maxDate)
    }

    /**
     * Show picker for end date.
     */
    override fun setTimeRange(minDate: Long, maxDate: Long) {
        // Opens the END date dialog, limited to minDate..maxDate.
        showDatePicker(DateTimeType.END, minDate, maxDate)
    }

    /**
     * Update view with for start date.
     */
    override fun setStartDate(startDate: String) {
        binding.startBookingDateView.setText(startDate)
    }

    /**
     * Update view with for end date.
     */
    override fun setEndDate(endDate: String) {
        binding.endBookingDateView.setText(endDate)
    }

    /**
     * Update view with for start time.
     */
    override fun setStartTime(startTime: String) {
        binding.startBookingTimeView.setText(startTime)
    }

    /**
     * Update view with for end time.
     */
    override fun setEndTime(endTime: String) {
        binding.endBookingTimeView.setText(endTime)
    }

    /**
     * Show error, that start date is after end date.
     */
    override fun showAfterEndError() {
        // The isAdded check skips the dialog while the fragment is detached, since
        // childFragmentManager and getString need a host. All five error methods use this same
        // class tag, and every call adds a new dialog.
        if (isAdded) {
            val tag = ClassTagProvider.tagOf(MessageDialogFragment::class)
            childFragmentManager.beginTransaction()
                .add(
                    MessageDialogFragment.create(
                        icon = DrawableIds.image,
                        iconTint = ColorIds.warningColor,
                        title = getString(StringIds.afterEndErrorTitle),
                        subtitle = getString(StringIds.afterEndErrorCopy),
                        action = getString(StringIds.afterEndErrorButton)
                    ), tag
                )
                .commit()
        }
    }

    /**
     * Show error about the reservation duration.
     */
    override fun showTooLongError() {
        // Uses the error tint, whereas the after-end and before-current dialogs use the warning
        // tint.
        if (isAdded) {
            val tag = ClassTagProvider.tagOf(MessageDialogFragment::class)
            childFragmentManager.beginTransaction()
                .add(
                    MessageDialogFragment.create(
                        icon = DrawableIds.image,
                        iconTint = ColorIds.errorColor,
                        title = getString(StringIds.durationTitle),
                        subtitle = getString(StringIds.durationSubtitle),
                        action = getString(StringIds.understoodButton)
                    ), tag
                )
                .commit()
        }
    }

    /**
     * Show error, that selected time range starts before current date.
     */
    override fun showBeforeCurrentError() {
        if (isAdded) {
            val tag = ClassTagProvider.tagOf(MessageDialogFragment::class)
            childFragmentManager.beginTransaction()
                .add(
                    MessageDialogFragment.create(
                        icon = DrawableIds.image,
                        iconTint = ColorIds.warningColor,
                        title = getString(StringIds.beforeCurrentErrorTitle),
                        subtitle = getString(StringIds.beforeCurrentErrorCopy),
                        action = getString(StringIds.beforeCurrentErrorButton)
                    ), tag
                )
                .commit()
        }
    }

    /**
     * Show error, that selected time range lasts in the future after threshold.
     */
    override fun showTooFarAheadError() {
        // Shares the understood button text with the duration dialogs.
        if (isAdded) {
            val tag = ClassTagProvider.tagOf(MessageDialogFragment::class)
            childFragmentManager.beginTransaction()
                .add(
                    MessageDialogFragment.create(
                        icon = DrawableIds.image,
                        iconTint = ColorIds.errorColor,
                        title = getString(StringIds.maxTimeAdvanceTitle),
                        subtitle = getString(StringIds.maxTimeAdvanceSubtitle),
                        action = getString(StringIds.understoodButton)
                    ), tag
                )
                .commit()
        }
    }

    /**
     * Show error about the time needed in advance.
     */
    override fun showDurationError(time: String) {
        // The caller's time string fills the format argument of timeInAdvanceText, so the shown
        // amount comes from the caller.
        if (isAdded) {
            val tag = ClassTagProvider.tagOf(MessageDialogFragment::class)
            childFragmentManager.beginTransaction()
                .add(
                    MessageDialogFragment.create(
                        icon = DrawableIds.image,
                        iconTint = ColorIds.errorColor,
                        title = getString(StringIds.timeInAdvanceTitle),
                        subtitle = getString(StringIds.timeInAdvanceText, time),
                        action = getString(StringIds.understoodButton)
                    ), tag
                )
                .commit()
        }
    }

    /**
     * Closes the view.
     */
    override fun close() {
        // Finishes the host activity, which takes this fragment down with it.
        finishHostActivity()
    }

    private fun setupInputFields() {
        // Text input is turned off so the four fields only react to clicks and show what the
        // pickers produce.
        binding.startBookingDateView.disableTextInput()
        binding.startBookingTimeView.disableTextInput()
        binding.endBookingDateView.disableTextInput()
        binding.endBookingTimeView.disableTextInput()
    }

    private fun showDatePicker(type: DateTimeType, minDate: Long, maxDate: Long) {
        // Does nothing when there is no context, so a late call after detach opens no dialog.
        context?.let {
            // The dialog opens on the date already held by that type's calendar. The listener's
            // month is 0-based like Calendar.MONTH, so it is stored unchanged.
            val dialog = DatePickerDialog(it, { _, year, month, dayOfMonth ->
                setPickedDate(type, year, month, dayOfMonth)
            }, getYear(type), getMonth(type), getDayOfMonth(type))
            // The limits go on the inner DatePicker after construction, because the constructor
            // takes only the initial date.
            dialog.datePicker.minDate = minDate
            dialog.datePicker.maxDate = maxDate
            dialog.show()
        }
    }

    private fun showTimePicker(type: DateTimeType) {
        context?.let {
            // The final true selects 24-hour mode, matching the 0..23 HOUR_OF_DAY values read and
            // written below.
            TimePickerDialog(it, { _, hour, minute ->
                setPickedTime(type, hour, minute)
            }, getHourOfDay(type), getMinute(type), true
            ).show()
        }
    }

    /**
     * These getters choose the calendar by type. Each when covers both enum values, so no else
     * branch is needed, and a new value would fail compilation until handled.
     */
    private fun getYear(type: DateTimeType): Int {
        return when (type) {
            DateTimeType.START -> startCalendar.get(Calendar.YEAR)
            DateTimeType.END -> endCalendar.get(Calendar.YEAR)
        }
    }

    private fun getMonth(type: DateTimeType): Int {
        return when (type) {
            DateTimeType.START -> startCalendar.get(Calendar.MONTH)
            DateTimeType.END -> endCalendar.get(Calendar.MONTH)
        }
    }

    private fun getDayOfMonth(type: DateTimeType): Int {
        return when (type) {
            DateTimeType.START -> startCalendar.get(Calendar.DAY_OF_MONTH)
            DateTimeType.END -> endCalendar.get(Calendar.DAY_OF_MONTH)
        }
    }

    private fun getHourOfDay(type: DateTimeType): Int {
        return when (type) {
            DateTimeType.START -> startCalendar.get(Calendar.HOUR_OF_DAY)
            DateTimeType.END -> endCalendar.get(Calendar.HOUR_OF_DAY)
        }
    }

    private fun getMinute(type: DateTimeType): Int {
        return when (type) {
            DateTimeType.START -> startCalendar.get(Calendar.MINUTE)
            DateTimeType.END -> endCalendar.get(Calendar.MINUTE)
        }
    }

    /**
     * set(year, month, day) keeps the hour and minute already chosen, so picking a date after a
     * time does not lose the time. The calendar is changed before the presenter is told, so the
     * presenter reads the new value: updateStartDate for START, updateEndDateLabel for END.
     */
    private fun setPickedDate(type: DateTimeType, year: Int, month: Int, dayOfMonth: Int) {
        when (type) {
            DateTimeType.START -> {
                startCalendar.set(year, month, dayOfMonth)
                presenter.updateStartDate()
            }
            DateTimeType.END -> {
                endCalendar.set(year, month, dayOfMonth)
                presenter.updateEndDateLabel()
            }
        }
    }

    /**
     * Only hour and minute change. The date and the seconds and milliseconds left from
     * Calendar.getInstance stay as they were. For example, picking 14:30 on a calendar at day D
     * 08:05:12 gives day D 14:30:12.
     */
    private fun setPickedTime(type: DateTimeType, hour: Int, minute: Int) {
        when (type) {
            DateTimeType.START -> {
                startCalendar.set(Calendar.HOUR_OF_DAY, hour)
                startCalendar.set(Calendar.MINUTE, minute)
                presenter.updateStartTime()
            }
            DateTimeType.END -> {
                endCalendar.set(Calendar.HOUR_OF_DAY, hour)
                endCalendar.set(Calendar.MINUTE, minute)
                presenter.updateEndTimeLabel()
            }
        }
    }

    /**
     * Selects which calendar a dialog reads from and writes to, and which presenter update follows
     * a pick.
     */
    private enum class DateTimeType {
        START,
        END
    }
}
