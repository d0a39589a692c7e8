/*
 * Drives a station agenda screen. handleEvent either reloads the agenda or emits a one-off
 * navigation event. A reload publishes Loading, computes a date window from the session's
 * reservation limits and fetches on ioDispatcher. It then publishes Empty on failure, or Success
 * with slots built for that same window. The StateFlow holds the latest screen state, while
 * navigation goes through a SharedFlow with no replay.
 */
package velvino

import agenda.domain.GetStationAgendaUseCase
import agenda.station.IxroTroAction
import agenda.station.IxroTroNavigation
import agenda.station.IxroTroResult
import app.agenda2.IxroTro
import app.agenda3.AgendaSlotsBuilder
import result.Result2
import auth.usecase.ObserveSessionUseCase
import device.DateTimeProvider
import java.util.Calendar
import java.util.Date
import java.util.concurrent.TimeUnit
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class IxroTroViewModel(
    private val ioDispatcher: CoroutineDispatcher,
    initialState: IxroTroResult,
    private val getIxroTroUseCase: GetStationAgendaUseCase,
    private val ixroTroSlotsDelegate: AgendaSlotsBuilder,
    private val selectedUserServiceStreamUseCase: ObserveSessionUseCase,
    private val dateTimeProvider: DateTimeProvider,
) : ViewModel() {
    private val mutableState = MutableStateFlow(initialState)
    val state: StateFlow<IxroTroResult> = mutableState.asStateFlow()

    private val effects = MutableSharedFlow<IxroTroNavigation>()
    val nav: SharedFlow<IxroTroNavigation>
        get() = effects.asSharedFlow()

    /**
     * Converts the session's maximum advance from minutes to milliseconds. For example, 1440
     * minutes gives 86,400,000; with no session value the offset is 0.
     */
    private fun getMaxOffsetMillis() =
        TimeUnit.MINUTES.toMillis(selectedUserServiceStreamUseCase.observeSession().value?.maxReservationTimeInAdvance ?: 0L)

    /**
     * Does the same for the minimum advance: 30 minutes gives 1,800,000 ms, and no session gives
     * 0.
     */
    private fun getMinOffsetMillis() =
        TimeUnit.MINUTES.toMillis(selectedUserServiceStreamUseCase.observeSession().value?.minReservationTimeInAdvance ?: 0L)

    /**
     * Switches to ioDispatcher for the use case call, then resumes in the caller's context with
     * its result.
     */
    private suspend fun getIxroTro(stationId: String, minDate: Date, maxDate: Date) =
        withContext(ioDispatcher) {
            getIxroTroUseCase.execute(stationId, minDate, maxDate)
        }

    private suspend fun updateIxroTro(stationId: String) {
        mutableState.update { IxroTroResult.Loading }

        // The agenda spans from now plus the minimum to now plus the maximum reservation advance.
        val timeInMillis = dateTimeProvider.now().timeInMillis
        // Both bounds are offset from the single timeInMillis read above, so they share one base
        // instant even though now() is called again.
        val minDate = dateTimeProvider.now().apply { this.timeInMillis = timeInMillis + getMinOffsetMillis() }
        val maxDate = dateTimeProvider.now().apply { this.timeInMillis = timeInMillis + getMaxOffsetMillis() }
        val minDateParam = minDate.time
        val maxDateParam = maxDate.time

        when (val result = getIxroTro(stationId, minDateParam, maxDateParam)) {
            is Result2.Failure -> {
                val code = result.error
                // Any failure, whatever its error, leaves the screen Empty rather than in a
                // distinct error state.
                mutableState.update { IxroTroResult.Empty }
            }

            is Result2.Success -> {
                // Passes the Calendar bounds whose Dates went to the use case, so the slots cover
                // the same window.
                applyIxroTro(stationId, result.value, minDate, maxDate)
            }
        }
    }

    private fun applyIxroTro(
        stationId: String,
        ixroTro: IxroTro,
        minDate: Calendar,
        maxDate: Calendar
    ) {
        val slots = ixroTroSlotsDelegate.buildSlots(
            ixroTro = ixroTro,
            minTimeDate = minDate,
            maxTimeDate = maxDate,
            timeUnit = AgendaSlotsBuilder.TimeUnit2.DAY,
            slotTimeAmount = 1
        )
        mutableState.update { IxroTroResult.Success(stationId, slots) }
    }

    fun handleEvent(event: IxroTroAction) {
        viewModelScope.launch {
            when (event) {
                is IxroTroAction.LoadIxroTroRequested -> updateIxroTro(event.stationId)
                is IxroTroAction.OnAgendaSlotTapped -> effects.emit(
                    IxroTroNavigation.NavigateToIxroTroTime(
                        event.startSlotTime,
                        event.endSlotTime
                    )
                )

                // emit on this unbuffered SharedFlow suspends until current collectors receive the
                // event, and the event is dropped when none are collecting.
                IxroTroAction.ClearAgenda -> effects.emit(IxroTroNavigation.CloseAgenda)
            }
        }
    }

}
