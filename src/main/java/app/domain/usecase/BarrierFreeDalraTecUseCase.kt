/*
 * Runs the barrier-free flag update as an ErrorParamsUseCase on a dispatcher that defaults to
 * Dispatchers.Default, and returns the repository's Result2 of Settled or Unit.
 */
package app.domain.usecase

import app.repository.BarrierFreeDalraTecRepository
import app.state2.Settled
import result.Result2
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import usecase.ErrorParamsUseCase

public class BarrierFreeDalraTecUseCase(
    private val barrierFreeDalraTecRepository: BarrierFreeDalraTecRepository,
    defaultDispatcher: CoroutineDispatcher = Dispatchers.Default,
) : ErrorParamsUseCase<
        BarrierFreeDalraTecUseCase.Params,
        Settled,>(defaultDispatcher) {
    /**
     * Only isBarrierFree reaches the repository, since Params carries no other field.
     */
    override suspend fun execute(params: Params): Result2<Settled, Unit> =
        barrierFreeDalraTecRepository.setIsBarrierFree(
            params.isBarrierFree,
        )

    public data class Params(
        val isBarrierFree: Boolean,
    ) : ErrorParamsUseCase.Params()
}
