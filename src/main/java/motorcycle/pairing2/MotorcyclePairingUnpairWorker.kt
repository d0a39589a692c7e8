package motorcycle.pairing2

import result.Result2
import kotlinx.coroutines.CoroutineDispatcher as I_2
import kotlinx.coroutines.Dispatchers as d0_2
import app.pairing.repository.PairingRepository
import motorcycle.status.SetMotorcyclePairingStatusUseCase
import app.session2.SessionState
import usecase.NoResultNoParamsUseCase
import app.state4.ViewState

internal class MotorcyclePairingUnpairWorker(
    private val repository: PairingRepository,
    private val setMotorcyclePairingStatusUseCase: SetMotorcyclePairingStatusUseCase,
    defaultDispatcher: I_2 = d0_2.Default,
) : NoResultNoParamsUseCase<SessionState>(defaultDispatcher) {

    override suspend fun execute(): Result2<SessionState, Unit> = when (val result = repository.unpair()) {
        is Result2.Success -> {
            setMotorcyclePairingStatusUseCase(ViewState.Ready)
            Result2.Success(Unit)
        }
        is Result2.Failure -> result
    }

}
