package motorcycle.status

import app.state4.ViewState
import kotlinx.coroutines.flow.MutableStateFlow

/** Sets the motorcycle's pairing status that [pairing.PairingStatusStreamUseCase] streams. */
class SetMotorcyclePairingStatusUseCase(private val status: MutableStateFlow<ViewState>) {
    operator fun invoke(value: ViewState) {
        status.value = value
    }
}
