/*
 * Drives an edit-booking screen. It loads a booking, the station list and the VehicleGroup list of
 * the booking's station, and keeps all form fields in one StateFlow. One-shot effects such as
 * picker ranges, errors and dismissal go out through a SharedFlow. Every input arrives through
 * handleEvent, which starts a coroutine per event and dispatches it to a private handler. A
 * FetchBooking event is needed before submitting, because submit sends the bookingId and the
 * selections that the fetch fills in. Submit checks the dates against limits read from the timings
 * use case, calls the update use case and maps either outcome to an effect.
 */
package app.singletons

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import arrow.core.raise.either
import arrow.core.raise.ensure
import booking7.Booking
import booking7.Station
import bookingmodel.UpdateBookingError
import booking7.UpdateBookingParams
import booking7.VehicleGroup
import device.DateTimeProvider
import editbooking.EditBookingEffect
import editbooking.EditBookingEvent
import app.booking11.EditBookingUiState
import app.format.DateFormatter
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import logging.Logger
import booking.time.EditBookingTime
import booking.usecases.BookingUseCase
import booking.usecases.ServiceTimingUseCase
import booking.usecases.StationDetailsUseCase
import booking.usecases.StationsUseCase
import booking.usecases.UpdateBookingUseCase
import util.clearTimeFields
import java.util.Calendar
import java.util.Date
import kotlin.math.max
import kotlin.math.min

/**
 * initialState seeds the StateFlow and defaults to EMPTY; the other constructor values are used
 * only through their calls.
 */
class EditBookingViewModel(
    private val getBookingUseCase: BookingUseCase,
    private val updateBookingUseCase: UpdateBookingUseCase,
    private val getOperationalStationsUseCase: StationsUseCase,
    private val getReservationDataUseCase: ServiceTimingUseCase,
    private val getStationWeldeNiaUseCase: StationDetailsUseCase,
    private val dateFormatter: DateFormatter,
    private val dateTimeProvider: DateTimeProvider,
    initialState: EditBookingUiState = EditBookingUiState.Companion.EMPTY,
) : ViewModel() {


    /**
     * Holds the whole form, and every handler writes it through update with copy, so each change
     * replaces the entire state object.
     */
    private val _state: MutableStateFlow<EditBookingUiState> = MutableStateFlow(initialState)
    /**
     * Created with no replay and no buffer. An effect emitted while nothing collects is dropped,
     * and emit suspends until every active collector has taken it.
     */
    private val _uiEffect = MutableSharedFlow<EditBookingEffect>()
    val uiState: StateFlow<EditBookingUiState> = _state.asStateFlow()

    val uiEffects: SharedFlow<EditBookingEffect>
        get() = _uiEffect.asSharedFlow()

    /**
     * Reads the flow's current value at each access rather than holding a snapshot.
     */
    private val state: EditBookingUiState
        get() = _state.value

    /**
     * Each timing property calls the use case again on every access, so nothing is cached here and
     * a changed timing shows up at the next read.
     */
    private val maxLeadTimeMillis: Long
        get() = getReservationDataUseCase.timings.computeExpiryMillis()

    private val maxDurationMillis: Long
        get() = getReservationDataUseCase.timings.computeWarningMillis()

    private val minDurationMillis: Long
        get() = getReservationDataUseCase.timings.computeIntervalMillis()

    private val minLeadTimeMillis: Long
        get() = getReservationDataUseCase.timings.computeHoldMillis()

    /**
     * Read from getHoldMinutes and used only as text in the StartTooSoon effect.
     */
    private val maxAllowedValue: Long
        get() = getReservationDataUseCase.timings.getHoldMinutes()

    /**
     * Takes the hour and minute from a calendar supplied by dateTimeProvider, so the time zone is
     * whatever that calendar uses; seconds and milliseconds are not carried over.
     */
    private fun Date.toTimeOfDay(): EditBookingTime {
        val cal = dateTimeProvider.calendar().apply { time = this@toTimeOfDay }
        return EditBookingTime(
            hour = cal[Calendar.HOUR_OF_DAY],
            minute = cal[Calendar.MINUTE],
        )
    }

    private fun Date.formatTime() = toTimeOfDay().format()

    /**
     * Keeps the day of date, replaces its hour and minute, then applies clearTimeFields before
     * returning the result.
     */
    private fun combineDateWithTime(
        date: Date,
        hour: Int,
        minute: Int,
    ): Date = dateTimeProvider.calendar().apply {
        time = date
        set(Calendar.HOUR_OF_DAY, hour)
        set(Calendar.MINUTE, minute)
        clearTimeFields()
    }.time

    /**
     * Skipped unless the end is editable. The lower bound is the later of now plus the minimum
     * lead and the current start: with now 1,000,000, lead 3,600,000 and start 5,000,000 it is
     * 5,000,000. The upper bound is the smaller of maxLeadTimeMillis and start plus
     * maxDurationMillis. The current end is preselected.
     */
    private suspend fun emitStartTimeRange() {
        if (!state.isReservationEndEditable) return
        _uiEffect.emit(
            EditBookingEffect.StartTimeRange(
                selectedTime = state.reservationEndMillis,
                startTime = max(
                    dateTimeProvider.currentTimeMillis() + minLeadTimeMillis, state.reservationStartMillis
                ),
                endTime = min(
                    maxLeadTimeMillis, state.reservationStartMillis + maxDurationMillis
                ),
            ),
        )
    }

    /**
     * Sends the hour and minute of reservationEndDate; a missing end date yields 0 and 0.
     */
    private suspend fun emitStartTime() {
        if (!state.isReservationEndEditable) return
        val time = state.reservationEndDate?.toTimeOfDay()
        _uiEffect.emit(
            EditBookingEffect.StartTime(
                hour = time?.hour ?: 0,
                minute = time?.minute ?: 0,
            )
        )
    }

    /**
     * The bounds run from now plus the minimum lead up to maxLeadTimeMillis, with the current
     * start preselected. Nothing is sent when the start is not editable.
     */
    private suspend fun emitEndTimeRange() {
        if (!state.isReservationStartEditable) return
        _uiEffect.emit(
            EditBookingEffect.EndTimeRange(
                selectedTime = state.reservationStartMillis,
                startTime = dateTimeProvider.currentTimeMillis() + minLeadTimeMillis,
                endTime = maxLeadTimeMillis,
            ),
        )
    }

    /**
     * Works like emitStartTime but reads reservationStartDate and is gated on the start being
     * editable.
     */
    private suspend fun emitEndTime() {
        if (!state.isReservationStartEditable) return
        val time = state.reservationStartDate?.toTimeOfDay()
        _uiEffect.emit(
            EditBookingEffect.EndTime(
                hour = time?.hour ?: 0,
                minute = time?.minute ?: 0,
            )
        )
    }

    /**
     * An empty map sends nothing, so collectors never get an empty station list from this path.
     */
    private suspend fun emitStations() {
        if (state.stations.isEmpty()) return
        _uiEffect.emit(
            EditBookingEffect.StationsUpdated(state.stations),
        )
    }

    /**
     * Same rule as emitStations, applied to the weldeNia map.
     */
    private suspend fun emitWeldeNia() {
        if (state.weldeNia.isEmpty()) return
        _uiEffect.emit(
            EditBookingEffect.WeldeNiaUpdated(state.weldeNia),
        )
    }

    /**
     * Moves reservationStartDate to the picked day and keeps its current hour and minute; with no
     * start date, both become 0. It writes formStartDate and reservationStartDate.
     */
    private fun onEndDateSelected(selectedDateInMillis: Long) {
        val temp = state.reservationStartDate?.toTimeOfDay()
        val calendar = dateTimeProvider.calendar().apply {
            timeInMillis = selectedDateInMillis
            clearTimeFields()
        }
        val newDate = combineDateWithTime(calendar.time, temp?.hour ?: 0, temp?.minute ?: 0)
        _state.update {
            it.copy(
                formStartDate = dateFormatter.formatShortDate(newDate),
                reservationStartDate = newDate,
            )
        }
    }

    /**
     * With no reservationStartDate, the date stays null and only formStartTime changes.
     */
    private fun setEndTime(hour: Int, minute: Int) {
        _state.update {
            val time = it.reservationStartDate?.let { date -> combineDateWithTime(date, hour, minute) }
            it.copy(
                formStartTime = EditBookingTime(hour = hour, minute = minute).format(),
                reservationStartDate = time,
            )
        }
    }

    /**
     * Mirror of onEndDateSelected: the picked day takes the hour and minute of the current
     * reservationEndDate and is written to the end fields.
     */
    private fun onStartDateSelected(selectedDateInMillis: Long) {
        val temp = state.reservationEndDate?.toTimeOfDay()
        val newDate = dateTimeProvider.calendar().apply {
            timeInMillis = selectedDateInMillis
            clearTimeFields()
        }
        val combined = combineDateWithTime(newDate.time, temp?.hour ?: 0, temp?.minute ?: 0)
        _state.update {
            it.copy(
                formEndDate = dateFormatter.formatShortDate(combined),
                reservationEndDate = combined,
            )
        }
    }

    /**
     * Mirror of setEndTime, acting on reservationEndDate and formEndTime.
     */
    private fun setStartTime(hour: Int, minute: Int) {
        _state.update {
            val time = it.reservationEndDate?.let { date -> combineDateWithTime(date, hour, minute) }
            it.copy(
                formEndTime = EditBookingTime(hour = hour, minute = minute).format(),
                reservationEndDate = time,
            )
        }
    }

    /**
     * isSubmitting is raised and bookingId stored before any request, so the id stays in state
     * even if the fetch fails.
     */
    private suspend fun getReservationDetails(bookingId: String) {
        _state.update { it.copy(isSubmitting = true, bookingId = bookingId) }
        // Steps run in order, and the first failing bind or ensure ends the block: booking, then
        // stations for its stationType, then the list for its stationId. The left type is Any, so
        // use-case errors and local markers share one path and are never inspected. On failure
        // only isSubmitting is reset and SetSubmitState(true) is emitted.
        either<Any, FetchBookingData> {
            val booking = getBookingUseCase.getBooking(bookingId).bind()
            ensure(booking.stationType != null) { MissingStationType }
            val stations = getOperationalStationsUseCase.getStations(booking.stationType).bind()
            // An empty station list counts as a failure, so a booking never loads with nothing to
            // choose from.
            ensure(stations.isNotEmpty()) { NoOperationalStations }
            ensure(booking.stationId != null) { MissingStationId }
            val weldeNia = getStationWeldeNiaUseCase.getStationDetails(booking.stationId).bind()
            FetchBookingData(
                booking = booking,
                stations = stations,
                weldeNiaOfSelectedStation = weldeNia,
            )
        }.fold(
            ifLeft = {
                _state.update { it.copy(isSubmitting = false) }
                _uiEffect.emit(
                    EditBookingEffect.SetSubmitState(true),
                )
            },
            ifRight = { data -> applyFetchedBooking(data) },
        )
    }

    /**
     * Turns both lists into id-to-name maps sorted by name. associate keeps that order, and for
     * duplicate ids the later entry wins. Selections come from the booking's ids and are null when
     * the id is not in the fetched list. Each selection, date and key flag is also copied into an
     * original field, which starts equal to its editable twin.
     */
    private fun applyFetchedBooking(data: FetchBookingData) {
        // Sort data alphabetically
        val sortedStations = data.stations.sortedWith(compareBy(Station::name))
        val sortedVgs = data.weldeNiaOfSelectedStation.sortedWith(compareBy(VehicleGroup::name))

        val selectedStation = sortedStations.find { it.id == data.booking.stationId }
        val selectedVg = sortedVgs.find { it.id == data.booking.vehicleGroupId }

        val mapOfStations = sortedStations.associate { station -> station.id to station.name }
        val mapOfVgs = sortedVgs.associate { vg -> vg.id to vg.name }

        // A null date leaves its date text empty and its time text set to zeroTime's format.
        val startDate = data.booking.reservationStart
        val endDate = data.booking.reservationEnd
        _state.update {
            it.copy(
                isSubmitting = false,
                stationType = data.booking.stationType,
                formRequiredFields = data.booking.requiredFields,
                formEditableFields = data.booking.editableFields,
                formVisibleFields = data.booking.fieldNames,
                formStartDate = startDate?.let(dateFormatter::formatShortDate) ?: "",
                formStartTime = startDate?.formatTime() ?: zeroTime.format(),
                formEndDate = endDate?.let(dateFormatter::formatShortDate) ?: "",
                formEndTime = endDate?.formatTime() ?: zeroTime.format(),
                originalReservationStartDate = startDate,
                originalReservationEndDate = endDate,
                reservationStartDate = startDate,
                reservationEndDate = endDate,
                stations = mapOfStations,
                weldeNia = mapOfVgs,
                selectedStationId = selectedStation?.id,
                originalSelectedStationId = selectedStation?.id,
                selectedStationName = selectedStation?.name,
                selectedVehicleGroupId = selectedVg?.id,
                originalSelectedVehicleGroupId = selectedVg?.id,
                selectedVehicleGroupName = selectedVg?.name,
                physicalKeysRequested = data.booking.physicalKeysRequested,
                originalPhysicalKeysRequested = data.booking.physicalKeysRequested,
            )
        }
    }


    companion object {
        /**
         * Fallback time used when the booking has no start or end date.
         */
        private val zeroTime = EditBookingTime(0, 0)
    }

    /**
     * Ids missing from the station map are ignored. The station is selected before the request, so
     * it stays selected even if the group request fails.
     */
    private suspend fun getWeldeNia(stationId: String) {
        if (!state.stations.containsKey(stationId)) return
        _state.update {
            it.copy(
                isSubmitting = true,
                selectedStationId = stationId,
                selectedStationName = state.stations[stationId],
            )
        }
        // Failure clears the group map and the group selection. Success selects the first group by
        // name, or none if the list is empty.
        getStationWeldeNiaUseCase.getStationDetails(stationId).fold(
            ifLeft = {
                _state.update {
                    it.copy(
                        weldeNia = emptyMap(),
                        selectedVehicleGroupId = null,
                        selectedVehicleGroupName = null,
                        isSubmitting = false,
                    )
                }
                _uiEffect.emit(EditBookingEffect.SetSubmitState(false))
            },
            ifRight = { result ->
                val weldeNia = result.sortedWith(compareBy(VehicleGroup::name))
                _state.update {
                    val mapOfWeldeNia = weldeNia.associate { vg -> vg.id to vg.name }
                    val firstVg = weldeNia.firstOrNull()
                    it.copy(
                        weldeNia = mapOfWeldeNia,
                        selectedVehicleGroupId = firstVg?.id,
                        selectedVehicleGroupName = firstVg?.name,
                        isSubmitting = false,
                    )
                }
            },
        )
    }

    /**
     * Flips physicalKeysRequested on each call, so two calls restore the starting value.
     */
    private fun toggleSubmitState() {
        _state.update {
            it.copy(
                physicalKeysRequested = state.physicalKeysRequested.not(),
            )
        }
    }

    /**
     * Ignores ids that are not in the current weldeNia map.
     */
    private fun selectVehicleGroup(vehicleGroupId: String) {
        // The name is looked up in the same map that was checked, so the stored name belongs to an
        // id present at that moment.
        if (state.weldeNia.containsKey(vehicleGroupId)) {
            _state.update {
                it.copy(
                    selectedVehicleGroupId = vehicleGroupId,
                    selectedVehicleGroupName = state.weldeNia[vehicleGroupId],
                )
            }
        }
    }

    private suspend fun dismiss() {
        _uiEffect.emit(
            EditBookingEffect.Dismiss,
        )
    }

    /**
     * isSubmitting is set before the checks and cleared after the request whatever the outcome,
     * before any effect is emitted.
     */
    private suspend fun submitForm() {
        _state.update { it.copy(isSubmitting = true) }

        val result = either<EditBookingError, Unit> {
            // run local pre-checks against the allowed booking window
            val now = dateTimeProvider.calendar().apply { clearTimeFields() }.timeInMillis
            val start = state.reservationStartMillis
            val end = state.reservationEndMillis
            // ensure stops at the first failure, so a start before now reports StartInPast, never
            // StartTooSoon. With now 0 and a lead of 3,600,000, a start of 1,800,000 passes the
            // first check and fails the second.
            if (state.isReservationStartEditable) {
                ensure(start >= now) { EditBookingError.StartInPast }
                ensure(start >= now + minLeadTimeMillis) { EditBookingError.StartTooSoon }
            }
            // Order and duration are checked only when both dates are visible. Equal start and end
            // pass, and so does a span of exactly maxDurationMillis.
            if (state.isReservationStartVisible && state.isReservationEndVisible) {
                ensure(start <= end) { EditBookingError.StartAfterEnd }
                ensure(end - start <= maxDurationMillis) { EditBookingError.DurationTooLong }
            }
            // EndTooLate is raised when end is greater than now plus minDurationMillis.
            if (state.isReservationEndEditable) {
                ensure(end <= now + minDurationMillis) { EditBookingError.EndTooLate }
            }

            // perform network request, mapping its failure to the domain failure
            val params = UpdateBookingParams(
                state.selectedStationId,
                state.stationType,
                state.selectedVehicleGroupId,
                if (state.isReservationStartEditable) state.reservationStartDate else null,
                if (state.isReservationEndEditable) state.reservationEndDate else null,
                if (state.isPhysicalKeysEditable) state.physicalKeysRequested else null,
            )
            // Fields that are not editable are sent as null in params, and a missing bookingId is
            // sent as an empty string. Each UpdateBookingError maps one to one onto an
            // EditBookingError, and bind makes a failure the block's result.
            updateBookingUseCase.updateBooking(
                bookingId = state.bookingId.orEmpty(),
                updateBookingParams = params,
            ).mapLeft { error ->
                when (error) {
                    UpdateBookingError.NotFound -> EditBookingError.NotFound
                    UpdateBookingError.Forbidden -> EditBookingError.Forbidden
                    UpdateBookingError.Conflict -> EditBookingError.Conflict
                    UpdateBookingError.Unavailable -> EditBookingError.Unavailable
                    UpdateBookingError.Unknown -> EditBookingError.Unknown
                }
            }.bind()
        }

        _state.update { it.copy(isSubmitting = false) }

        // Every failure is logged, then mapped to its effect. Unknown has no effect of its own and
        // falls to SetSubmitState(false). StartTooSoon carries maxAllowedValue as text.
        result.fold(
            ifLeft = { error: EditBookingError ->
                Logger.error("Error updating edited booking with error: $error")
                _uiEffect.emit(
                    when (error) {
                        EditBookingError.NotFound -> EditBookingEffect.ShowNotFoundError
                        EditBookingError.Conflict -> EditBookingEffect.ShowConflictError
                        EditBookingError.Unavailable -> EditBookingEffect.ShowUnavailableError
                        EditBookingError.Forbidden -> EditBookingEffect.ShowForbiddenError
                        EditBookingError.DurationTooLong -> EditBookingEffect.ShowDurationTooLongError
                        EditBookingError.EndTooLate -> EditBookingEffect.ShowEndTooLateError
                        EditBookingError.StartInPast -> EditBookingEffect.ShowStartInPastError
                        EditBookingError.StartAfterEnd -> EditBookingEffect.ShowStartAfterEndError
                        is EditBookingError.StartTooSoon ->
                            EditBookingEffect.ShowStartTooSoonError(maxAllowedValue.toString())
                        else -> EditBookingEffect.SetSubmitState(false)
                    },
                )
            },
            ifRight = { _uiEffect.emit(EditBookingEffect.SubmitSuccess) },
        )
    }


    /**
     * Each call launches its own coroutine in viewModelScope. Suspending handlers such as fetch
     * and submit can therefore overlap with later events, and they are cancelled when the
     * ViewModel is cleared.
     */
    fun handleEvent(event: EditBookingEvent) {
        viewModelScope.launch {
            when (event) {
                EditBookingEvent.Dismiss -> dismiss()
                EditBookingEvent.UpdateSubmitState -> toggleSubmitState()
                EditBookingEvent.EmitStations -> emitStations()
                EditBookingEvent.EmitWeldeNia -> emitWeldeNia()
                EditBookingEvent.EmitEndTimeRange -> emitEndTimeRange()
                EditBookingEvent.EmitEndTime -> emitEndTime()
                EditBookingEvent.EmitStartTimeRange -> emitStartTimeRange()
                EditBookingEvent.EmitStartTime -> emitStartTime()
                EditBookingEvent.SubmitForm -> submitForm()
                is EditBookingEvent.FetchBooking -> getReservationDetails(event.bookingId)
                is EditBookingEvent.SelectStation -> getWeldeNia(event.stationId)
                is EditBookingEvent.SelectVehicleGroup -> selectVehicleGroup(event.vehicleGroupId)
                is EditBookingEvent.EndDateSelected -> onEndDateSelected(event.millis)
                is EditBookingEvent.StartDateSelected -> onStartDateSelected(event.millis)
                is EditBookingEvent.SetEndTime -> setEndTime(event.hour, event.minute)
                is EditBookingEvent.SetStartTime -> setStartTime(event.hour, event.minute)
            }
        }
    }

    /**
     * Groups the three results of a successful fetch so the either block can return them as one
     * value.
     */
    private data class FetchBookingData(
        val booking: Booking,
        val stations: List<Station>,
        val weldeNiaOfSelectedStation: List<VehicleGroup>,
    )

    /**
     * Ten failure cases: five mirror UpdateBookingError from the update use case, and five come
     * from the local checks in submitForm.
     */
    sealed interface EditBookingError {
        object NotFound : EditBookingError

        object Forbidden : EditBookingError

        object Conflict : EditBookingError

        object Unavailable : EditBookingError

        object Unknown : EditBookingError

        object DurationTooLong : EditBookingError

        object EndTooLate : EditBookingError

        object StartTooSoon : EditBookingError

        object StartInPast : EditBookingError

        object StartAfterEnd : EditBookingError
    }
}
