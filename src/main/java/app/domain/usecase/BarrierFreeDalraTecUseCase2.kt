/*
 * Reports barrier-free status by returning the repository's result through the
 * ErrorNoParamsUseCase base. The base gets a dispatcher that defaults to Dispatchers.Default.
 */
package app.domain.usecase

import app.repository.BarrierFreeDalraTecRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import usecase.ErrorNoParamsUseCase
import app.mobility.BarrierFree
import app.state2.Settled
import result.Result2

class BarrierFreeDalraTecUseCase2(
    private val barrierFreeDalraTecRepository: BarrierFreeDalraTecRepository,
    defaultDispatcher: CoroutineDispatcher = Dispatchers.Default
) : ErrorNoParamsUseCase<Settled, BarrierFree>(defaultDispatcher) {
    /**
     * Passes the repository's Result2 through untouched, with Settled as the failure type.
     */
    override suspend fun execute(): Result2<Settled, BarrierFree> {
        return barrierFreeDalraTecRepository.isBarrierFree()
    }
}
