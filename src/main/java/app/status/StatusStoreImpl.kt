package app.status

import result.Result2
import result.success
import app.state4.ViewState
import kotlinx.coroutines.flow.StateFlow as J_2
import kotlinx.coroutines.flow.MutableStateFlow as v_2

class StatusStoreImpl(currentStatus: v_2<ViewState>) : StatusStore {
    /**
     * Both fields hold the same instance, so observers of status see every update.
     */
    private val status: J_2<ViewState> = currentStatus
    private val mutableStatus: v_2<ViewState> = currentStatus
    override fun observeStatus(): J_2<ViewState> = status
    override fun updateStatus(status: ViewState): Result2<Nothing, ViewState> {
        mutableStatus.value = status
        // Returns the value read back from the holder, not the argument.
        return success(mutableStatus.value)
    }
}
