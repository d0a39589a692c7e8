package seat.code.android.core.telematics.continental.domain.usecase

import seat.code.android.core.telematics.continental.data.repository.ContinentalClientConnectionStateRepository
import seat.code.android.core.telematics.continental.domain.model.ContinentalClientConnectionState

/**
 * Use case to set the connection state of the Continental client.
 *
 * @param repository The repository for managing the client's connection state.
 */
class SetContinentalClientStateUseCase(
    private val repository: ContinentalClientConnectionStateRepository,
) {

    /**
     * Executes the use case to set the connection state of the Continental client.
     *
     * @param state The new state of the client.
     * @return A result indicating the success or failure of the operation.
     */
    fun execute(state: ContinentalClientConnectionState) = repository.set(state)
}
