package pairing

import app.state4.ViewState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/** The motorcycle's pairing status as a stream: Empty when no motorcycle is paired. */
class PairingStatusStreamUseCase(private val status: MutableStateFlow<ViewState>) {
    fun stream(): StateFlow<ViewState> = status
}
