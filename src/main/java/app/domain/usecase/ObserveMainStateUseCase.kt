package app.domain.usecase

import app.mobility.BookingEvent
import app.repository.BookingStateRepository
import kotlinx.coroutines.flow.StateFlow

class ObserveMainStateUseCase(private val repository: BookingStateRepository) {
    /**
     * Feeds the combine in CollectMainStateWithServiceUseCase and always holds the current
     * BookingEvent.
     */
    // The bound flow is seeded with a value and only ever set to non-null ones.
    @Suppress("UNCHECKED_CAST")
    fun getMainState(): StateFlow<BookingEvent> = repository.stateFlow as StateFlow<BookingEvent>
}
