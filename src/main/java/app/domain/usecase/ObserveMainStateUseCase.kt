package app.domain.usecase

import app.mobility.BookingEvent
import app.repository.BookingStateRepository
import kotlinx.coroutines.flow.StateFlow

class ObserveMainStateUseCase(private val repository: BookingStateRepository) {
    /**
     * Feeds the combine in CollectMainStateWithServiceUseCase and always holds the current
     * BookingEvent.
     */
    fun getMainState(): StateFlow<BookingEvent> = repository.getStateFlow()
}
