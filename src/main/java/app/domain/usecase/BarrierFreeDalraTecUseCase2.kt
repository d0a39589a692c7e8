package app.domain.usecase

import app.repository.BarrierFreeDalraTecRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import usecase.ErrorNoParamsUseCase

class BarrierFreeDalraTecUseCase2(
    private val barrierFreeDalraTecRepository: BarrierFreeDalraTecRepository,
    defaultDispatcher: CoroutineDispatcher = Dispatchers.Default
) : ErrorNoParamsUseCase<Boolean>(defaultDispatcher) {
    /**
     * Nothing is wrapped here, so whatever isBarrierFree throws leaves execute unchanged.
     */
    override suspend fun execute(): Boolean {
        return barrierFreeDalraTecRepository.isBarrierFree()
    }
}
