/*
 * Presents a ride-booking form: it renders the shared booking state, keeps a passenger count
 * between 1 and 4, and turns a chosen time into either an error on the view or a navigation
 * request. The booking state lives behind ObserveMainStateUseCase and UpdateBookingStateUseCase.
 * The clear-stop handlers write a changed RidePlanning into it, and the subscription started on
 * first attach re-renders each emitted value. Booking runs in two stages: onBookNowPressed
 * validates the session and the time, then routes either to the passes screen or to createBooking,
 * whose submitBooking needs both stop ids before it builds the create-booking route. onBookNow
 * enters createBooking directly, with passes ids supplied by its caller.
 */
package jalraria.presentation

import app.config.requireFeatures
import app.deeplink.CreateBookingRoutes
import deeplink.DeepLinkRequest
import app.deeplink.serviceHours
import app.deeplink.draleBex
import app.deeplink.dropOffStopListQuery
import app.deeplink.pickUpStopListQuery
import app.domain.usecase.BarrierFreeDalraTecUseCase2
import app.domain.usecase.ObserveMainStateUseCase
import app.domain.usecase.UpdateBookingStateUseCase
import app.format.DateFormatter
import app.hours.ServiceHours
import app.hours.ServiceHoursKind
import app.mobility.BookingEvent
import app.ui.lifecycle.LifecycleOwnerContract
import app.ui.util.checkReceiver
import app.ui.util.clearTimeFields
import arrow.core.Either
import arrow.core.flatMap
import arrow.core.left
import arrow.core.raise.either
import arrow.core.right
import auth.usecase.ObserveSessionUseCase
import auth.usecase.ValidateSessionUseCase
import device.DateTimeProvider
import presentation.LifecyclePresenter
import result.toEither
import servicehours.ServiceHoursUseCase
import java.util.Calendar
import java.util.Date
import java.util.concurrent.TimeUnit

/**
 * isFreeBarrierEnabled defaults to the feature flag read at construction. When it is false,
 * createBooking skips the barrier-free lookup and sends no adapted-spaces value.
 */
class JalraRiaPresenter(
    private val getMainStateStreamUseCase: ObserveMainStateUseCase,
    private val setMainStateUseCase: UpdateBookingStateUseCase,
    private val dateFormatter: DateFormatter,
    private val imLoggedInUseCase: ValidateSessionUseCase,
    private val selectedUserServiceStreamUseCase: ObserveSessionUseCase,
    private val getServiceHoursUseCase: ServiceHoursUseCase,
    private val getIsBarrierFreeBookingUseCase: BarrierFreeDalraTecUseCase2,
    private val dateTimeProvider: DateTimeProvider,
    private val isFreeBarrierEnabled: Boolean = requireFeatures().isFreeBarrierEnabled
) : LifecyclePresenter<JalraRiaPresenter.JalraRiaView>() {


    /**
     * Every call from the presenter goes through view?., so while no view is attached, render and
     * navigation calls are dropped.
     */
    interface JalraRiaView : LifecycleOwnerContract {
        fun showRidePlanLoaded()
        fun clearValidationErrors()
        fun updatePassengersState(passengersAmount: Int, maxReached: Boolean, minReached: Boolean)
        fun showRidePlan(ridePlan: BookingEvent.RidePlanning)
        fun hideRidePlan()
        fun showRideDetails()
        fun resetPassengers()
        fun navigate(command: (String) -> DeepLinkRequest)
        fun showBookingTime(currentPlusMinTimeInAdvance: String)
        fun openMultiPassesScreen(passengers: Int)
        fun showBookingLoading()
        fun showNoServiceHours()
        fun showBookingNotAllowed()
        fun showMissingStops()
        fun showMaxReservationError()
        fun hideLoading()
        fun showRoutePicker()
        fun showGenericError(error: String = "")
        fun showTime(time: String)
        fun showBookingUnavailable()
    }

    /**
     * Failure reasons of the booking checks. They are singleton objects, so onBookNowPressed
     * matches them by equality, and the first one raised stops the remaining checks.
     */
    private sealed class BookingValidationResult {
        object NoServiceHours : BookingValidationResult()
        object MaxReservationExceeded : BookingValidationResult()

        object ServiceHoursLoadFailed : BookingValidationResult()
        object NotLoggedIn : BookingValidationResult()
        object MinReservationNotMet : BookingValidationResult()
    }

    private companion object

    /**
     * Initial passenger display is one rider, so the minimum flag is set and the maximum flag is
     * not, matching the 1 to 4 range kept by the increment and decrement handlers.
     */
    private fun showSingleRider() {
        view?.updatePassengersState(passengersAmount = 1, maxReached = false, minReached = true)
    }

    private fun resetFormState() {
        view?.clearValidationErrors()
        view?.resetPassengers()
    }

    private suspend fun setMainStateToIdle() = onBackground {
        setMainStateUseCase.updateState(BookingEvent.Empty)
    }

    /**
     * Used by the clear-stop handlers. The new value reaches subscribeToRidePlanningState through
     * the state stream, which then renders it.
     */
    private suspend fun setRidePlanMainState(ridePlanning: BookingEvent.RidePlanning) = onBackground {
        setMainStateUseCase.updateState(ridePlanning)
    }


    /**
     * Any state other than RidePlanning, including the Empty state set by onClose, is rendered as
     * booking unavailable. Both RidePlanning branches still show the plan and details; they differ
     * in loaded versus hidden, and with both stops chosen the form's errors (the missing stops') go.
     */
    private fun subscribeToRidePlanningState() {
        bg {
            // Each emitted value is checked here and its rendering is handed to perform.
            // onViewAttached starts this collector only on the first attach, so a single collector
            // renders each value.
            getMainStateStreamUseCase.getMainState().collect { value ->
                when {
                    value is BookingEvent.RidePlanning &&
                            hasPickUpAndDropOff(value) -> {
                        perform {
                            view?.clearValidationErrors()
                            view?.showRidePlanLoaded()
                            view?.showRidePlan(value)
                            view?.showRideDetails()
                        }
                    }

                    value is BookingEvent.RidePlanning &&
                            !hasPickUpAndDropOff(value) -> {
                        perform {
                            view?.hideRidePlan()
                            view?.showRidePlan(value)
                            view?.showRideDetails()
                        }
                    }

                    else -> {
                        perform {
                            view?.showBookingUnavailable()
                        }
                    }
                }
            }
        }
    }

    private fun hasPickUpAndDropOff(ridePlanning: BookingEvent.RidePlanning): Boolean =
        ridePlanning.pickUpStop != null && ridePlanning.dropOffStop != null

    /**
     * Wraps the service-hours use case result as an Either. A Left carries the ServiceHoursKind
     * failure, which verifyServiceHours does not inspect further.
     */
    private suspend fun getServiceHours(
        date: Date, selectedTime: Date
    ): Either<ServiceHoursKind, List<ServiceHours>> = onBackground {
        getServiceHoursUseCase(date, selectedTime).toEither()
    }

    /**
     * When the session has no value, the limit is 0 minutes. verifyMaxReservationTimeInAdvance
     * then rejects any time whose whole-minute difference from now is above zero.
     */
    private suspend fun getMaxReservationTimeInAdvanceInMinutes(): Long = onBackground {
        selectedUserServiceStreamUseCase.observeSession().value?.maxReservationTimeInAdvance ?: 0L
    }

    /**
     * Falls back to 0 minutes without a session, which makes the default booking time equal to now
     * and adds nothing in the start-time check.
     */
    private suspend fun getMinReservationTimeInAdvanceInMinutes(): Long = onBackground {
        selectedUserServiceStreamUseCase.observeSession().value?.minReservationTimeInAdvance ?: 0L
    }

    /**
     * There are three outcomes: a failed lookup becomes ServiceHoursLoadFailed, an empty list
     * becomes NoServiceHours, and a non-empty list passes only if some entry contains the selected
     * date. The current date goes to the use case as its first argument and the selected time as
     * its second.
     */
    private suspend fun verifyServiceHours(
        currentDateInMillis: Long,
        selectedTimeInMillis: Long,
    ): Either<BookingValidationResult, Unit> {
        val currentDate = currentDateInMillis.let(::Date)
        val selectedDate = selectedTimeInMillis.let(::Date)
        val result = getServiceHours(currentDate, selectedDate)
        return when (result) {
            is Either.Right -> if (result.value.isEmpty()) {
                BookingValidationResult.NoServiceHours.left()
            } else {
                checkServiceHoursAvailable(result.value, selectedDate)
            }

            is Either.Left -> BookingValidationResult.ServiceHoursLoadFailed.left()
        }
    }

    /**
     * Null when the session has no value; onBookNowPressed treats that as not requiring passes.
     */
    private suspend fun bookingRequiresPasses(): Boolean? = onBackground {
        selectedUserServiceStreamUseCase.observeSession().value?.requiresPasses
    }

    private fun checkServiceHoursAvailable(
        serviceHours: List<ServiceHours>,
        selectedDate: Date
    ): Either<BookingValidationResult, Unit> = if (isDateInServiceHours(serviceHours, selectedDate)) {
        Unit.right()
    } else {
        BookingValidationResult.NoServiceHours.left()
    }

    /**
     * Always returns Right. The result is today's date from dateTimeProvider with the given hour
     * and minute and with seconds and milliseconds zeroed, e.g. 14 and 5 give today at
     * 14:05:00.000. A time earlier than now still lands on today, not tomorrow.
     */
    private fun buildTimeInMillis(
        hourOfDay: Int, minute: Int
    ): Either<Nothing, Long> {
        val calendar = dateTimeProvider.currentCalendar()
        calendar.set(Calendar.HOUR_OF_DAY, hourOfDay)
        calendar.set(Calendar.MINUTE, minute)
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MILLISECOND, 0)
        return calendar.timeInMillis.right()
    }

    private fun isDateInServiceHours(
        serviceHours: List<ServiceHours>,
        date: Date
    ) = serviceHours.isNotEmpty() && serviceHours.any { it.contains(date) }

    /**
     * Any session validation failure becomes NotLoggedIn, whatever its original left value.
     */
    private suspend fun imLoggedIn(): Either<BookingValidationResult, Unit> = onBackground {
        imLoggedInUseCase.validateSession()
            .mapLeft {
                BookingValidationResult.NotLoggedIn
            }
    }

    /**
     * A one-time read of the stream's current value, used where the presenter acts on the state
     * instead of rendering it.
     */
    private suspend fun getMainState(): BookingEvent = onBackground {
        getMainStateStreamUseCase.getMainState().value
    }

    /**
     * Rechecks the session before opening the passes screen. If the session is not valid, the view
     * navigates to draleBex instead and the passenger count is not used.
     */
    private fun openMultiPassesScreen(passengers: Int) {
        perform {
            imLoggedIn().fold({
                view?.navigate(draleBex)
            }, {
                view?.openMultiPassesScreen(passengers)
            })
        }
    }

    /**
     * The stops come from the current state at call time, not from the arguments. A state that is
     * not RidePlanning gives null ids, and submitBooking then shows missing stops.
     */
    private fun createBooking(
        passesIds: List<String>?,
        passengersAmount: Int,
        selectedHour: Int,
        selectedMinutes: Int,
        isAsap: Boolean
    ) = perform {
        val mainState = getMainState()
        val stops = (mainState as? BookingEvent.RidePlanning)
        val pickUp = stops?.pickUpStop?.id
        val dropOff = stops?.dropOffStop?.id

        // Without the flag, no adapted-spaces value is sent. With it, the barrier-free result
        // chooses 1 or 0 adapted spaces, and a failure shows a generic error with no booking
        // submitted.
        if (!isFreeBarrierEnabled) {
            submitBooking(
                pickUp,
                dropOff,
                isAsap,
                selectedHour,
                selectedMinutes,
                passengersAmount,
                passesIds
            )
        } else getIsBarrierFreeBookingUseCase().fold(
            onSuccess = {
                submitBooking(
                    pickUpStopId = pickUp,
                    dropOffStopId = dropOff,
                    isAsap = isAsap,
                    selectedHour = selectedHour,
                    selectedMinutes = selectedMinutes,
                    passengersAmount = passengersAmount,
                    passesIds = passesIds,
                    adaptedSpaces = it.enabled.let { enabled ->
                        if (enabled) 1 else 0
                    },
                )
            },
            onFailure = {
                view?.showGenericError()
            }
        )
    }

    /**
     * Both stop ids must be non-null before anything is sent. An ASAP booking sends a null time;
     * otherwise the time sent is today's date at the chosen hour and minute, in milliseconds.
     */
    private fun submitBooking(
        pickUpStopId: String?,
        dropOffStopId: String?,
        isAsap: Boolean,
        selectedHour: Int,
        selectedMinutes: Int,
        passengersAmount: Int,
        passesIds: List<String>?,
        adaptedSpaces:Int? = null
    ) {
        if (pickUpStopId != null && dropOffStopId != null) {
            val timeInMillis = if (isAsap) {
                null
            } else buildTimeInMillis(selectedHour, selectedMinutes).run {
                fold(
                    ifRight = { it },
                    ifLeft = { 0L })
            }
            view?.navigate(
                CreateBookingRoutes.route(
                    pickUpStopId,
                    dropOffStopId,
                    passengersAmount,
                    timeInMillis,
                    passesIds,adaptedSpaces
                )
            )
        } else {
            view?.showMissingStops()
        }
    }

    private fun updateBookingTime(timeInMillis: Long) {
        view?.showBookingTime(dateFormatter.formatTime(Date(timeInMillis)))
    }

    /**
     * The shown default is now plus the minimum advance, e.g. a 30-minute minimum at 09:10 shows
     * the formatted time for 09:40.
     */
    private fun setDefaultBookingTime() {
        perform {
            val currentTime = System.currentTimeMillis()
            val minTimeInAdvance = getMinReservationTimeInAdvanceInMillis()
            val currentPlusMinTimeInAdvance = currentTime + minTimeInAdvance
            updateBookingTime(currentPlusMinTimeInAdvance)
        }
    }

    private suspend fun getMinReservationTimeInAdvanceInMillis(): Long = onBackground {
        TimeUnit.MINUTES.toMillis(getMinReservationTimeInAdvanceInMinutes())
    }


    /**
     * Compares whole epoch minutes, so seconds are dropped before subtracting. Equality passes:
     * with a 60-minute maximum and now at 10:00, a selected 11:00 gives a diff of 60 and passes,
     * while 11:01 gives 61 and fails. A selected time earlier than now gives a negative diff and
     * passes this check.
     */
    private suspend fun verifyMaxReservationTimeInAdvance(
        currentTimeInMillis: Long,
        selectedTimeInMillis: Long,
    ): Either<BookingValidationResult, Unit> {
        val maxBookingInAdvanceMinutes = getMaxReservationTimeInAdvanceInMinutes()
        val selectedTimeInMinutes = TimeUnit.MILLISECONDS.toMinutes(selectedTimeInMillis)
        val currentTimeInMinutes = TimeUnit.MILLISECONDS.toMinutes(currentTimeInMillis)
        val diff = selectedTimeInMinutes - currentTimeInMinutes
        return if (diff > maxBookingInAdvanceMinutes) {
            BookingValidationResult.MaxReservationExceeded.left()
        } else {
            Unit.right()
        }
    }

    /**
     * Caps at 4: from 3 the count becomes 4 with maxReached true, and from 4 it stays 4.
     */
    fun incrementPassengers(currentPassengers: Int) {
        val newCount = if (currentPassengers < 4) currentPassengers + 1 else currentPassengers
        view?.updatePassengersState(newCount, newCount == 4, newCount == 1)
    }

    fun showPassengerSelector() = view?.resetPassengers()

    /**
     * Shows loading, then runs the checks in order and stops at the first failure: the session,
     * then, for a timed booking, service hours, the maximum advance and the start-time check. ASAP
     * skips all time checks. On success, the passes screen opens only when both stops are set and
     * the session requires passes. With both stops and no passes needed, it books directly;
     * otherwise missing stops are shown.
     */
    fun onBookNowPressed(
        passengers: Int,
        selectedHour: Int,
        selectedMinutes: Int,
        isAsap: Boolean,
    ) = perform {
        view?.showBookingLoading()
        val result = either<BookingValidationResult, Unit> {
            imLoggedIn().bind()
            if (!isAsap) {
                // One current instant is shared by the service-hours and maximum-advance checks,
                // so both judge the selected time against the same moment.
                val currentTimeMillis = dateTimeProvider.currentTimeMillis()
                val selectedTime = buildTimeInMillis(selectedHour, selectedMinutes).bind()
                verifyServiceHours(currentTimeMillis, selectedTime).bind()
                verifyMaxReservationTimeInAdvance(currentTimeMillis, selectedTime).bind()
                verifyBookingStartTime(selectedTime).bind()
            }
        }
        when (result) {
            is Either.Right -> {
                val mainState = getMainState()
                val requiresPasses = bookingRequiresPasses() ?: false
                view?.hideLoading()
                if (mainState is BookingEvent.RidePlanning && hasPickUpAndDropOff(mainState) && requiresPasses) {
                    openMultiPassesScreen(passengers)
                } else if (mainState is BookingEvent.RidePlanning && hasPickUpAndDropOff(mainState)) {
                    createBooking(null, passengers, selectedHour, selectedMinutes, isAsap)
                } else {
                    view?.showMissingStops()
                }
            }

            is Either.Left -> {
                // Loading is hidden first, then each reason maps to one view reaction.
                // ServiceHoursLoadFailed passes the object's toString as the error text, and
                // MinReservationNotMet shows the minimum advance in minutes.
                val reason = result.value
                view?.hideLoading()
                when {
                    reason == BookingValidationResult.NoServiceHours -> view?.showNoServiceHours()
                    reason == BookingValidationResult.MaxReservationExceeded -> view?.showMaxReservationError()
                    reason == BookingValidationResult.ServiceHoursLoadFailed -> view?.showGenericError(reason.toString())
                    reason == BookingValidationResult.NotLoggedIn -> view?.navigate(draleBex)
                    reason == BookingValidationResult.MinReservationNotMet -> view?.showTime(
                        getMinReservationTimeInAdvanceInMinutes().toString()
                    )
                }

            }

        }
    }

    /**
     * The current time and the selected time each pass through clearTimeFields on a calendar from
     * dateTimeProvider before the comparison, and the minimum advance is added to the current
     * value only. The check fails when the selected value is below that sum, so with a 0-minute
     * minimum the selected value only needs to be no lower than the current one. On success, the
     * original, uncleared timeInMillis is returned for display.
     */
    private suspend fun verifyBookingStartTime(timeInMillis: Long): Either<BookingValidationResult, Long> {
        val currentDate = dateTimeProvider.currentCalendar().let {
            it.timeInMillis = it.timeInMillis
            clearTimeFields(it)
            it.timeInMillis
        }
        val selectedDate = dateTimeProvider.currentCalendar().let {
            it.timeInMillis = timeInMillis
            clearTimeFields(it)
            it.timeInMillis
        }
        val minimumBookingTime =
            currentDate + getMinReservationTimeInAdvanceInMillis()
        val cond = selectedDate < minimumBookingTime
        return if (cond) {
            BookingValidationResult.MinReservationNotMet.left()
        } else {
            timeInMillis.right()
        }
    }


    fun onClose() = perform {
        setMainStateToIdle()
    }

    /**
     * Skips every check in onBookNowPressed and goes straight to createBooking. The stops are
     * still read from the current state, and the passes ids are forwarded.
     */
    fun onBookNow(
        passesIds: List<String>?,
        passengersAmount: Int,
        selectedHour: Int,
        selectedMinutes: Int,
        isAsap: Boolean
    ) {
        createBooking(
            passesIds,
            passengersAmount,
            selectedHour,
            selectedMinutes,
            isAsap
        )
    }

    /**
     * Only a RidePlanning state is changed: the drop-off is set to null and written back, after
     * which the subscription renders the plan as incomplete. Any other state goes to
     * checkReceiver.
     */
    fun onDropOffClearPressed() = bg {
        (getMainState() as? BookingEvent.RidePlanning)?.let {
            setRidePlanMainState(it.copy(dropOffStop = null))
        } ?: this@JalraRiaPresenter.checkReceiver()
    }

    fun onPickUpFieldPressed() {
        view?.navigate(pickUpStopListQuery)
    }

    fun onDropOffFieldPressed() {
        view?.navigate(serviceHours)
    }

    fun onTimeFieldPressed() = view?.showBookingNotAllowed()

    /**
     * Same as onDropOffClearPressed, but clears the pick-up stop.
     */
    fun onPickUpClearPressed() = bg {
        (getMainState() as? BookingEvent.RidePlanning)?.let {
            setRidePlanMainState(it.copy(pickUpStop = null))
        } ?: this@JalraRiaPresenter.checkReceiver()
    }

    /**
     * Everything here runs on the first attach only, so a re-attached view keeps its passengers
     * and time and no second state collector is started. The subscription starts before the
     * default time and passenger state are shown.
     */
    override fun onViewAttached(firstTime: Boolean) {
        if (firstTime) {
            subscribeToRidePlanningState()
            setDefaultBookingTime()
            showSingleRider()
            resetFormState()
        }
    }

    fun onDropOffFieldSelected() {
        view?.navigate(dropOffStopListQuery)
    }

    /**
     * Floors at 1: from 2 the count becomes 1 with minReached true, and from 1 it stays 1.
     * maxReached is true only if the new count is 4, e.g. from an input of 5.
     */
    fun onPassengersDecreased(currentPassengers: Int) {
        val newCount = if (currentPassengers > 1) currentPassengers - 1 else currentPassengers
        view?.updatePassengersState(newCount, newCount == 4, newCount == 1)
    }

    fun onRidePlanDetailsClicked() {
        view?.showRoutePicker()
    }

    /**
     * Builds today's time for the picked hour and minute and runs only the start-time check. On
     * success the view shows the formatted time; otherwise it shows the minimum advance in
     * minutes. Service hours and the maximum advance are checked only in onBookNowPressed.
     */
    fun onTimeUpdated(hour: Int, minute: Int) {
        perform {
            val updateResult = buildTimeInMillis(hour, minute).flatMap {
                verifyBookingStartTime(it)
            }
            when (updateResult) {
                is Either.Right -> {
                    updateBookingTime(updateResult.value)
                }

                is Either.Left -> view?.showTime(
                    getMinReservationTimeInAdvanceInMinutes().toString()
                )

            }
        }
    }
}
