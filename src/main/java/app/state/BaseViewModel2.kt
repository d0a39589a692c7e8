/*
 * Base for MVI view models: screen state lives in a StateFlow changed only through reducer
 * functions, and one-shot events are wrapped in ConsumableEvent so each is handled once.
 * Subclasses receive UI input through handleEvent.
 */
package app.state

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

abstract class BaseViewModel2<Event, State : UiState, SingleEvent : MviAction>(initialState: State) : ViewModel() {

    private val mutableState = MutableStateFlow(initialState)

    val state: StateFlow<State> = mutableState.asStateFlow()

    protected fun getMutableState(): MutableStateFlow<State> = mutableState

    protected fun updateState(reduce: State.() -> State) {
        // The update call can run the reducer more than once under concurrent changes, so reducers
        // must not have side effects.
        mutableState.update { oldState ->
            oldState.reduce()
        }
    }

    /** [updateState], under the name the screens' view models call. */
    protected fun updateUiState(reduce: State.() -> State) = updateState(reduce)

    fun currentState(): State = state.value

    /**
     * A StateFlow keeps the last event for new collectors, so consume returns null after the first
     * read.
     */
    private val mutableSingleEvent = MutableStateFlow<ConsumableEvent<SingleEvent>?>(null)
    val singleEvent: StateFlow<ConsumableEvent<SingleEvent>?> = mutableSingleEvent.asStateFlow()

    fun sendSingleEvent(liveEvent: SingleEvent) {
        // Each send creates a new wrapper, which compares unequal to the old one, so sending the
        // same event twice still emits.
        mutableSingleEvent.update {
            ConsumableEvent(liveEvent)
        }
    }

    abstract fun handleEvent(event: Event)

    companion object {
    }
}
