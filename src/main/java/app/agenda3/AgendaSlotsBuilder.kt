/*
 * Splits the span between two instants into agenda slots of one day or one hour and turns each
 * slot into an AgendaSlotUiModel. buildSlots rounds both ends down to the start of their unit,
 * then moves a single Calendar forward by slotTimeAmount units. At each step it clamps the slot to
 * the exact minimum in the first unit and the exact maximum in the last, then hands it to
 * buildSlot. buildSlot formats the labels, picks a status from the IxroTro queries and checks the
 * slot start against the booking dates held in the use case's current state. The Calendar helpers
 * change their receiver in place and return it.
 */
package app.agenda3

import agenda.AgendaSlotUiModel
import app.agenda2.IxroTro
import app.domain.usecase.RepositoryStateFlowUseCase
import app.format.DateFormatter
import app.mobility.BookingDates
import device.DateTimeProvider
import java.util.Calendar
import java.util.Date

class AgendaSlotsBuilder(
    private val dateTimeProvider: DateTimeProvider,
    private val dateFormatter: DateFormatter,
    private val getBookingDatesStreamUseCase: RepositoryStateFlowUseCase
) {

    /**
     * Sets how dates are rounded and compared, and which Calendar field buildSlots steps by.
     */
    enum class TimeUnit2 {
        DAY,
        HOUR
    }

    fun buildSlots(
        ixroTro: IxroTro,
        minTimeDate: Calendar,
        maxTimeDate: Calendar,
        timeUnit: TimeUnit2,
        slotTimeAmount: Int
    ): List<AgendaSlotUiModel> {

        val slots = mutableListOf<AgendaSlotUiModel>()

        // Copies the instant of minTimeDate into the provider's Calendar and rounds it down, so
        // the first unit starts at midnight (DAY) or on the hour (HOUR).
        val minTimeUnitDate = dateTimeProvider.now().apply {
            timeInMillis = minTimeDate.timeInMillis
        }.toUnitStart(timeUnit)
        val maxTimeUnitDate = dateTimeProvider.now().apply {
            timeInMillis = maxTimeDate.timeInMillis
        }.toUnitStart(timeUnit)
        // This is the same object as minTimeUnitDate, not a copy; the add at the end of the loop
        // moves it forward in place.
        val currentDate = minTimeUnitDate

        // The last unit is included because max is also rounded down. slotTimeAmount must be
        // positive, or the date never passes max and the loop never ends. Example, DAY with amount
        // 1, min day 1 10:30 and max day 3 15:00: the slots are day 1 10:30–23:59:59.999, day 2
        // 00:00–23:59:59.999 and day 3 00:00–15:00.
        while (!currentDate.after(maxTimeUnitDate)) {
            // Only the first unit starts at the exact minimum; every later unit starts at its
            // rounded boundary.
            val currentStartAgendaSlotDate = if (currentDate.isSameTimeUnit(timeUnit, minTimeDate)) minTimeDate
            else currentDate

            // The end is the last millisecond of the unit that holds currentDate, or the exact
            // maximum in the last unit, whatever slotTimeAmount is.
            val currentEndAgendaSlotDate = if (currentDate.isSameTimeUnit(timeUnit, maxTimeDate)) maxTimeDate
            else dateTimeProvider.now().apply {
                timeInMillis = currentDate.timeInMillis
            }.toUnitEnd(timeUnit)

            // buildSlot copies plain values out of the Calendars, so the add below does not change
            // a slot that is already in the list.
            slots += buildSlot(timeUnit, ixroTro, currentStartAgendaSlotDate, currentEndAgendaSlotDate)
            // Calendar.add normalizes the date, so adding days past the end of a month rolls into
            // the next month.
            currentDate.add(getCalendarField(timeUnit), slotTimeAmount)
        }

        return slots
    }

    /**
     * HOUR also needs the same day and year, so 10:00 on two different days does not match.
     */
    private fun Calendar.isSameTimeUnit(
        timeUnit: TimeUnit2,
        otherCalendar: Calendar
    ): Boolean = when (timeUnit) {
        TimeUnit2.DAY -> get(Calendar.DAY_OF_YEAR) == otherCalendar.get(Calendar.DAY_OF_YEAR) &&
                get(Calendar.YEAR) == otherCalendar.get(Calendar.YEAR)
        TimeUnit2.HOUR -> get(Calendar.DAY_OF_YEAR) == otherCalendar.get(Calendar.DAY_OF_YEAR) &&
                get(Calendar.YEAR) == otherCalendar.get(Calendar.YEAR) &&
                get(Calendar.HOUR_OF_DAY) == otherCalendar.get(Calendar.HOUR_OF_DAY)
    }

    private fun buildSlot(
        timeUnit: TimeUnit2,
        ixroTro: IxroTro,
        currentStartAgendaSlotDate: Calendar,
        currentEndAgendaSlotDate: Calendar
    ): AgendaSlotUiModel {
        // Every label comes from the slot start, which in the first slot is the exact minimum, not
        // the unit start.
        val dayOfTheMonth = currentStartAgendaSlotDate.get(Calendar.DAY_OF_MONTH)
        val dayMonth = dateFormatter.formatDayMonthShort(currentStartAgendaSlotDate.time)
        val monthYear = dateFormatter.formatMonthYear(currentStartAgendaSlotDate.time)
        val time = dateFormatter.formatHour(currentStartAgendaSlotDate.time)

        val startTime: Date = currentStartAgendaSlotDate.time
        val endTime: Date = currentEndAgendaSlotDate.time

        // The branches are checked in order and the first match wins. hasNoCapacity overrides
        // everything, and isEmpty gives AVAILABLE before any time check. A slot is AVAILABLE only
        // if neither end is full and nothing full lies between them. Otherwise a day slot is
        // LIMITED_HOURS and an hour slot is NOT_AVAILABLE.
        val status = when {
            ixroTro.hasNoCapacity() -> AgendaSlotUiModel.AgendaSlotStatus.NOT_AVAILABLE
            ixroTro.isEmpty() -> AgendaSlotUiModel.AgendaSlotStatus.AVAILABLE
            ixroTro.isWithinSlot(startTime, endTime) -> AgendaSlotUiModel.AgendaSlotStatus.NOT_AVAILABLE
            !ixroTro.isFullAt(startTime) && !ixroTro.isFullAt(endTime) && !ixroTro.hasFullSlotWithin(startTime, endTime) -> AgendaSlotUiModel.AgendaSlotStatus.AVAILABLE
            else -> when (timeUnit) {
                TimeUnit2.DAY -> AgendaSlotUiModel.AgendaSlotStatus.LIMITED_HOURS
                TimeUnit2.HOUR -> AgendaSlotUiModel.AgendaSlotStatus.NOT_AVAILABLE
            }
        }

        val startSlotDate = currentStartAgendaSlotDate.timeInMillis
        val endSlotDate = currentEndAgendaSlotDate.timeInMillis

        // Verify if the slot is within booking dates range
        val isInBookingRange = isWithinBookingDates(getBookingDates(), timeUnit, currentStartAgendaSlotDate)

        return AgendaSlotUiModel(
            dayOfTheMonth = dayOfTheMonth,
            dayMonth = dayMonth,
            monthYear = monthYear,
            time = time,
            status = status,
            startSlotDate = startSlotDate,
            endSlotDate = endSlotDate,
            isInBookingRange = isInBookingRange
        )
    }

    /**
     * Widens the booking range to whole units, rounding the start down and the end up, then tests
     * only the slot start, inclusive at both ends. Example, HOUR with a booking end of 14:20: the
     * end becomes 14:59:59.999, so a slot starting at 14:00 is in range and one at 15:00 is not.
     */
    private fun isWithinBookingDates(
        bookingDates: BookingDates,
        timeUnit: TimeUnit2,
        startAgendaSlotDate: Calendar
    ): Boolean {
        val startDate = dateTimeProvider.now().apply {
            timeInMillis = bookingDates.startCalendar.timeInMillis
        }.toUnitStart(timeUnit)
        val endDate = dateTimeProvider.now().apply {
            timeInMillis = bookingDates.endCalendar.timeInMillis
        }.toUnitEnd(timeUnit)

        val startAgenda = startAgendaSlotDate.timeInMillis

        return startDate.timeInMillis <= startAgenda && startAgenda <= endDate.timeInMillis
    }

    private fun getCalendarField(
        timeUnit: TimeUnit2
    ): Int = when (timeUnit) {
        TimeUnit2.DAY -> Calendar.DAY_OF_MONTH
        TimeUnit2.HOUR -> Calendar.HOUR_OF_DAY
    }

    private fun Calendar.toUnitStart(
        timeUnit: TimeUnit2,
    ) = when (timeUnit) {
        TimeUnit2.DAY -> setStartOfDay()
        TimeUnit2.HOUR -> setStartOfHour()
    }

    private fun Calendar.toUnitEnd(
        timeUnit: TimeUnit2
    ) = when (timeUnit) {
        TimeUnit2.DAY -> setEndOfDay()
        TimeUnit2.HOUR -> setEndOfHour()
    }

    /**
     * Changes only the hour, minute, second and millisecond; the date fields stay as they were.
     */
    private fun Calendar.setEndOfDay(): Calendar {
        set(Calendar.HOUR_OF_DAY, 23)
        return setEndOfHour()
    }

    private fun Calendar.setEndOfHour(): Calendar {
        set(Calendar.MINUTE, 59)
        set(Calendar.SECOND, 59)
        set(Calendar.MILLISECOND, 999)
        return this
    }

    private fun Calendar.setStartOfDay(): Calendar {
        set(Calendar.HOUR_OF_DAY, 0)
        return setStartOfHour()
    }

    private fun Calendar.setStartOfHour(): Calendar {
        set(Calendar.MINUTE, 0)
        set(Calendar.SECOND, 0)
        set(Calendar.MILLISECOND, 0)
        return this
    }

    /**
     * Reads the use case's current state on every call, so once per slot. The cast throws if the
     * value is null or not a BookingDates.
     */
    private fun getBookingDates(): BookingDates {
        return getBookingDatesStreamUseCase.getState().value as BookingDates
    }
}
