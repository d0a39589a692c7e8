package motorcycle.pairing2

import result.Result2
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import app.pairing.repository.PairingRepository
import motorcycle.status.SetMotorcyclePairingStatusUseCase
import app.session2.SessionState
import usecase.NoResultNoParamsUseCase
import app.state4.ViewState

internal class MotorcyclePairingUnpairWorker(
    private val repository: PairingRepository,
    private val setMotorcyclePairingStatusUseCase: SetMotorcyclePairingStatusUseCase,
    defaultDispatcher: CoroutineDispatcher = Dispatchers.Default,
) : NoResultNoParamsUseCase<SessionState>(defaultDispatcher) {

    override suspend fun execute(): Result2<SessionState, Unit> = when (val result = repository.unpair()) {
        is Result2.Success -> {
            setMotorcyclePairingStatusUseCase(ViewState.Ready)
            Result2.Success(Unit)
        }
        is Result2.Failure -> result
    }

}
