/*
 * Keeps ViewState in the flow passed to the constructor, so any other holder of that flow shares
 * the same state and can change it.
 */
package app.status

import result.Result2
import result.success
import app.state4.ViewState
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.MutableStateFlow

class StatusStoreImpl(currentStatus: MutableStateFlow<ViewState>) : StatusStore {
    private val status: StateFlow<ViewState> = currentStatus
    private val mutableStatus: MutableStateFlow<ViewState> = currentStatus
    override fun observeStatus(): StateFlow<ViewState> = status
    override fun updateStatus(status: ViewState): Result2<Nothing, ViewState> {
        // StateFlow does not emit again when the new value equals the current one.
        mutableStatus.value = status
        return success(mutableStatus.value)
    }
}
