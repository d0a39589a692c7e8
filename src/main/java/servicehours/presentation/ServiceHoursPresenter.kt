/*
 * Loads the current service hours when the view is attached for the first time and shows them as a
 * seven-day table of day labels and hour texts. Loading runs inside perform. The view first gets a
 * loading state and the session's time zone, and then the use case result is awaited. On success
 * the day labels are set first, then each day's hours, then the physical key check is shown or
 * hidden; on failure only the error text is shown. Every view call goes through the nullable view,
 * so calls made while no view is attached do nothing.
 */
package servicehours.presentation

import app.config.requireFeatures
import app.format.DateFormatter
import app.ui.lifecycle.LifecycleOwnerContract
import auth.usecase.ObserveSessionUseCase as SelectedUserServiceStreamUseCase
import result.Result2
import device.DateTimeProvider
import presentation.LifecyclePresenter
import servicehours3.CurrentServiceHours
import servicehours.usecase.CurrentServiceHoursUseCase
import java.util.Calendar
import java.util.Date
import java.util.TimeZone
import java.util.concurrent.TimeUnit

/**
 * When no flag is passed, showPhysicalKeyCheck is read from requireFeatures() once, at
 * construction, so later feature changes do not reach an existing presenter.
 */
class ServiceHoursPresenter(
    private val getCurrentServiceHoursUseCase: CurrentServiceHoursUseCase,
    private val dateFormatter: DateFormatter,
    private val dateTimeProvider: DateTimeProvider,
    private val selectedUserServiceStreamUseCase: SelectedUserServiceStreamUseCase,
    private val serviceHoursTextsDelegate: ServiceHoursLabels,
    private val showPhysicalKeyCheck: Boolean = requireFeatures().showPhysicalKeyCheck
) : LifecyclePresenter<ServiceHoursPresenter.ServiceHoursView>() {

    /**
     * Each weekday has its own label setter and hours setter; isToday tells the view which day is
     * the current one in the service time zone.
     */
    interface ServiceHoursView : LifecycleOwnerContract {
        fun showLoading()
        fun hideLoading()
        fun showError(error: String)
        fun close()

        fun showTimeZone(timeZone: String)

        fun setSundayLabel(day: String, isToday: Boolean)
        fun setMondayLabel(day: String, isToday: Boolean)
        fun setTuesdayLabel(day: String, isToday: Boolean)
        fun setWednesdayLabel(day: String, isToday: Boolean)
        fun setThursdayLabel(day: String, isToday: Boolean)
        fun setFridayLabel(day: String, isToday: Boolean)
        fun setSaturdayLabel(day: String, isToday: Boolean)

        fun setSundayHours(serviceHours: String, isToday: Boolean)
        fun setMondayHours(serviceHours: String, isToday: Boolean)
        fun setTuesdayHours(serviceHours: String, isToday: Boolean)
        fun setWednesdayHours(serviceHours: String, isToday: Boolean)
        fun setThursdayHours(serviceHours: String, isToday: Boolean)
        fun setFridayHours(serviceHours: String, isToday: Boolean)
        fun setSaturdayHours(serviceHours: String, isToday: Boolean)

        fun showPhysicalKeyCheck()
        fun hidePhysicalKeyCheck()
    }

    /**
     * Later attaches with firstTime false start no new fetch, so the view keeps whatever the first
     * load rendered.
     */
    override fun onViewAttached(firstTime: Boolean) {
        if (firstTime) {
            fetchCurrentServiceHours()
        }
    }

    private fun fetchCurrentServiceHours() {
        perform {
            view?.showLoading()
            // The time zone is shown before the result is awaited, so it appears even when loading
            // fails.
            view?.showTimeZone(getServiceTimeZone())
            when (val result = getCurrentServiceHours()) {
                is Result2.Success -> {
                    val serviceHours = result.value
                    view?.hideLoading()
                    renderCurrentServiceHours(serviceHours)
                    updateKeyCheck()
                }

                is Result2.Failure -> {
                    view?.hideLoading()
                    // The error reaches the view as its toString() text, with no translation into
                    // a user message.
                    view?.showError(result.error.toString())
                }
            }
        }
    }

    private suspend fun getCurrentServiceHours() = await {
        getCurrentServiceHoursUseCase.getCurrentServiceHours()
    }

    // Formats a number of seconds since midnight as a time of the current day.
    private fun formatSecondsOfDay(seconds: Long): String {
        // Midnight comes from dateTimeProvider.now() in that calendar's own time zone; the service
        // time zone is not applied here. For example 34200 seconds is midnight plus 9.5 hours, the
        // time 9:30 of today, before dateFormatter formats it.
        val calendar = dateTimeProvider.now()
        calendar.set(Calendar.HOUR_OF_DAY, 0)
        calendar.set(Calendar.MINUTE, 0)
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MILLISECOND, 0)
        val date = Date(calendar.timeInMillis + TimeUnit.SECONDS.toMillis(seconds))
        return dateFormatter.formatTime(date)
    }

    /**
     * Each range becomes start, a spaced dash and end on its own line, with no newline after the
     * last one; a null or empty list yields an empty string. Ranges 32400–43200 and 46800–61200
     * give 9:00 to 12:00 and 13:00 to 17:00 on two lines, in dateFormatter's time format.
     */
    private fun formatServiceHours(serviceHoursList: List<CurrentServiceHours.ServiceHours>?): String {
        val builder = StringBuilder()
        if (serviceHoursList != null) {
            for ((index, serviceHours) in serviceHoursList.withIndex()) {
                val start = formatSecondsOfDay(serviceHours.start)
                val end = formatSecondsOfDay(serviceHours.end)
                builder.append(start)
                builder.append(" ")
                builder.append("-")
                builder.append(" ")
                builder.append(end)
                if (index != serviceHoursList.lastIndex) {
                    builder.append('\n')
                }
            }
        }
        return builder.toString()
    }

    /**
     * Reads the session's current value once rather than collecting the stream. With no session or
     * no time zone it returns an empty string, and the callers then keep the calendar's own time
     * zone.
     */
    private suspend fun getServiceTimeZone(): String = await {
        selectedUserServiceStreamUseCase.observeSession().value?.timezone ?: ""
    }

    /**
     * Compares against the Calendar day constants, which run from SUNDAY = 1 to SATURDAY = 7.
     */
    private fun Calendar.isDayOfWeek(dayOfTheWeek: Int): Boolean {
        return get(Calendar.DAY_OF_WEEK) == dayOfTheWeek
    }

    private fun updateKeyCheck() {
        if (showPhysicalKeyCheck) {
            view?.showPhysicalKeyCheck()
        } else {
            view?.hidePhysicalKeyCheck()
        }
    }

    /**
     * The single alwaysActive flag applies to every day, and a missing baseWeek makes each day's
     * list null.
     */
    private suspend fun renderBaseWeek(serviceHours: CurrentServiceHours) {
        val baseWeek = serviceHours.baseWeek
        val alwaysActive = serviceHours.alwaysActive
        renderServiceHours(baseWeek?.monday, alwaysActive, Calendar.MONDAY)
        renderServiceHours(baseWeek?.tuesday, alwaysActive, Calendar.TUESDAY)
        renderServiceHours(baseWeek?.wednesday, alwaysActive, Calendar.WEDNESDAY)
        renderServiceHours(baseWeek?.thursday, alwaysActive, Calendar.THURSDAY)
        renderServiceHours(baseWeek?.friday, alwaysActive, Calendar.FRIDAY)
        renderServiceHours(baseWeek?.saturday, alwaysActive, Calendar.SATURDAY)
        renderServiceHours(baseWeek?.sunday, alwaysActive, Calendar.SUNDAY)
    }

    /**
     * All seven labels are set before any hours text is sent to the view.
     */
    private suspend fun renderCurrentServiceHours(serviceHours: CurrentServiceHours) {
        renderDays()
        renderBaseWeek(serviceHours)
    }

    /**
     * Each call reads the current time and time zone again, so isToday is judged in the service
     * time zone whenever one is set. A value outside the seven Calendar constants sets no label.
     */
    private suspend fun renderDay(dayOfTheWeek: Int) {
        val calendar = dateTimeProvider.now()
        val serviceTimeZone = getServiceTimeZone()
        if (serviceTimeZone.isNotEmpty()) calendar.timeZone = TimeZone.getTimeZone(serviceTimeZone)
        val isToday = calendar.isDayOfWeek(dayOfTheWeek)
        val day = dateFormatter.dayOfWeekName(dayOfTheWeek)
        when (dayOfTheWeek) {
            Calendar.SUNDAY -> view?.setSundayLabel(day, isToday)
            Calendar.MONDAY -> view?.setMondayLabel(day, isToday)
            Calendar.TUESDAY -> view?.setTuesdayLabel(day, isToday)
            Calendar.WEDNESDAY -> view?.setWednesdayLabel(day, isToday)
            Calendar.THURSDAY -> view?.setThursdayLabel(day, isToday)
            Calendar.FRIDAY -> view?.setFridayLabel(day, isToday)
            Calendar.SATURDAY -> view?.setSaturdayLabel(day, isToday)
        }
    }

    private suspend fun renderDays() {
        renderDay(Calendar.MONDAY)
        renderDay(Calendar.TUESDAY)
        renderDay(Calendar.WEDNESDAY)
        renderDay(Calendar.THURSDAY)
        renderDay(Calendar.FRIDAY)
        renderDay(Calendar.SATURDAY)
        renderDay(Calendar.SUNDAY)
    }

    private suspend fun renderServiceHours(
        serviceHours: List<CurrentServiceHours.ServiceHours>?,
        alwaysActive: Boolean,
        dayOfTheWeek: Int
    ) {
        val calendar = dateTimeProvider.now()
        val serviceTimeZone = getServiceTimeZone()
        if (serviceTimeZone.isNotEmpty()) calendar.timeZone = TimeZone.getTimeZone(serviceTimeZone)
        val isToday = calendar.isDayOfWeek(dayOfTheWeek)
        // The cases are checked in order. alwaysActive overrides any list, a null list means no
        // service that day, and an empty list is shown as all day, the same as alwaysActive.
        val formatted = when {
            alwaysActive -> serviceHoursTextsDelegate.allDayLabel
            serviceHours == null -> serviceHoursTextsDelegate.noServiceDayLabel
            serviceHours.isEmpty() -> serviceHoursTextsDelegate.allDayLabel
            else -> formatServiceHours(serviceHours)
        }
        showServiceHours(formatted, isToday, dayOfTheWeek)
    }

    private fun showServiceHours(
        formattedServiceHours: String,
        isToday: Boolean,
        dayOfTheWeek: Int
    ) {
        // As in renderDay, a day value outside the seven constants makes no view call.
        when (dayOfTheWeek) {
            Calendar.SUNDAY -> view?.setSundayHours(formattedServiceHours, isToday)
            Calendar.MONDAY -> view?.setMondayHours(formattedServiceHours, isToday)
            Calendar.TUESDAY -> view?.setTuesdayHours(formattedServiceHours, isToday)
            Calendar.WEDNESDAY -> view?.setWednesdayHours(formattedServiceHours, isToday)
            Calendar.THURSDAY -> view?.setThursdayHours(formattedServiceHours, isToday)
            Calendar.FRIDAY -> view?.setFridayHours(formattedServiceHours, isToday)
            Calendar.SATURDAY -> view?.setSaturdayHours(formattedServiceHours, isToday)
        }
    }

    /**
     * Forwards to the view; it does nothing when no view is attached.
     */
    fun onClose() {
        view?.close()
    }
}
