/*
 * Turns cached agenda data into hourly slots between two millisecond timestamps and publishes the
 * outcome as UI state. handleEvent is the single entry point. A load request sets Idle, fetches on
 * the IO dispatcher, then sets Success with the slots or Initial on failure. The other two
 * requests change no state and only emit one-shot effects. uiState holds the latest state, while
 * effects are not replayed.
 */
package velvino

import app.agenda2.SlotVariant
import app.agenda2.IxroTro
import app.agenda3.AgendaSlotsBuilder
import result.Result2
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import device.DateTimeProvider
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import usecase.GetCachedIxroTroUseCase
import agenda.station.AgendaLoadRequest
import agenda.station.IxroTroEffect
import agenda.station.IxroTroState

class TimeIxroTroViewModel(
    private val ioDispatcher: CoroutineDispatcher,
    initialState: IxroTroState, private val getCachedIxroTroUseCase: GetCachedIxroTroUseCase,
    private val ixroTroSlotsDelegate: AgendaSlotsBuilder,
    private val dateTimeProvider: DateTimeProvider
) :
    ViewModel() {

    private val mutableState = MutableStateFlow(initialState)
    val uiState: StateFlow<IxroTroState> = mutableState.asStateFlow()

    /**
     * With no replay or buffer, an effect emitted while nothing collects is dropped, and emit
     * suspends until every active collector has taken it.
     */
    private val mutableEffects = MutableSharedFlow<IxroTroEffect>()
    val effects: SharedFlow<IxroTroEffect>
        get() = mutableEffects.asSharedFlow()

    private suspend fun getCachedIxroTro(): Result2<SlotVariant, IxroTro> {
        return withContext(ioDispatcher){
            getCachedIxroTroUseCase.execute()
        }
    }


    private suspend fun updateIxroTro(minDateMillis:Long,maxDateMillis:Long) {
        // Idle is set before the fetch, so collectors see it until Success or Initial replaces it.
        mutableState.update { IxroTroState.Idle }
        when (val result = getCachedIxroTro()) {
            is Result2.Success -> applyIxroTro(result.value,minDateMillis,maxDateMillis)
            is Result2.Failure -> mutableState.update { IxroTroState.Initial }
        }
    }

    private fun applyIxroTro(ixroTro: IxroTro,minDateMillis:Long,maxDateMillis:Long) {

        // Both bounds start from the provider's calendar and then take the requested instants; for
        // 0 and 7,200,000 ms the range spans two hours.
        val fromCal = dateTimeProvider.currentCalendar().also {
            it.timeInMillis = minDateMillis
        }

        val toCal = dateTimeProvider.currentCalendar().also {
            it.timeInMillis = maxDateMillis
        }
        // One slot per hour between the two dates
        val slots = ixroTroSlotsDelegate.buildSlots(
            ixroTro,
            fromCal,
            toCal,
            AgendaSlotsBuilder.TimeUnit2.HOUR,
            1
        )
        mutableState.update { IxroTroState.Success(slots) }
    }

    fun handleEvent(event: AgendaLoadRequest) {
        // Each event runs in its own coroutine, so loads may overlap, and whichever finishes last
        // sets the final state.
        viewModelScope.launch {
            when(event){
                is AgendaLoadRequest.LoadIxroTroRequested -> updateIxroTro(event.minDateMillis, event.maxDateMillis)
                AgendaLoadRequest.RetryAgenda -> mutableEffects.emit(IxroTroEffect.Dismissed)
                AgendaLoadRequest.ReloadAgenda -> mutableEffects.emit(IxroTroEffect.Refreshed)
            }
        }
    }
}
