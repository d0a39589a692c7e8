/*
 * Exposes the current ViewState as a StateFlow and lets callers replace it.
 */
package app.status

import result.Result2
import app.state4.ViewState
import kotlinx.coroutines.flow.StateFlow

interface StatusStore {
    fun observeStatus(): StateFlow<ViewState>
    fun updateStatus(status: ViewState): Result2<Nothing, ViewState>
}
