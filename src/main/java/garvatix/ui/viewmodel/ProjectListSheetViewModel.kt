/*
 * Turns tenant states into project-load events for a sheet. When handleEvent receives Loaded or
 * Loading, it emits ProjectLoadState.Loading on a shared flow that observers collect through
 * observeEvents. Every other tenant state is ignored.
 */
package garvatix.ui.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import projectselection.ProjectLoadState
import projectselection.TenantState

class ProjectListSheetViewModel : ViewModel() {
    /**
     * Created without replay or buffer, so an emission with no active collector is dropped.
     */
    private val events = MutableSharedFlow<ProjectLoadState>()
    fun observeEvents(): SharedFlow<ProjectLoadState> = events.asSharedFlow()

    fun handleEvent(event: TenantState) {
        viewModelScope.launch {
            when (event) {
                TenantState.Loaded,
                TenantState.Loading,
                    -> {
                    launchClose()
                }
                else -> {}
            }
        }
    }

    private fun launchClose() = viewModelScope.launch { events.emit(ProjectLoadState.Loading) }
}
