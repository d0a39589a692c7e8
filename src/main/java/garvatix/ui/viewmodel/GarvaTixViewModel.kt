/*
 * Holds the tenant, project and service picker state and turns UI events into selection writes and
 * navigation signals. A Refresh event starts collecting a stream of tenants. Each non-null list
 * becomes sorted tenant, project and service lists on uiState, with projects taken from the
 * selected tenant and services from the selected project. Selection events pass the chosen id to a
 * use case on Dispatchers.IO, while Confirm, Dismiss and Back emit a ServiceState on
 * navigationEvents. Selecting a service writes it first and then emits the same signal as Back.
 */
package garvatix.ui.viewmodel

import androidx.lifecycle.viewModelScope
import app.mapping8.toDocumentModel
import app.mapping8.toFieldModel
import app.mapping8.toLinkModel
import app.model.Tenant
import auth.usecase.ObserveServicesUseCase
import auth.usecase.RemoveProjectUseCase
import auth.usecase.RemoveServiceUseCase
import auth.usecase.RemoveTenantUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import projectselection.ProjectSelectionEvent
import projectselection.ProjectServiceUiState
import projectselection.ServiceState
import uimodel.ProjectUiModel
import uimodel.ServiceUiModel

class GarvaTixViewModel(
    initialState: ProjectServiceUiState,
    private val boProjectsListStreamUseCase: ObserveServicesUseCase,
    private val boSetSelectedTenantUseCase: RemoveTenantUseCase,
    private val boSetSelectedProjectUseCase: RemoveProjectUseCase,
    private val boSetSelectedServiceUseCase: RemoveServiceUseCase
)
    : androidx.lifecycle.ViewModel() {

    // Private mutable state
    private val _uiState = MutableStateFlow(initialState)
    /**
     * With no replay or buffer, emit suspends until every current collector takes the value, and
     * an event sent while nothing collects is dropped.
     */
    private val _navigationChannel = MutableSharedFlow<ServiceState>()

    // Public immutable layers
    val uiState: StateFlow<ProjectServiceUiState> = _uiState.asStateFlow()
    val navigationEvents: SharedFlow<ServiceState>
        get() = _navigationChannel.asSharedFlow()

    fun handleEvent(event: ProjectSelectionEvent) {
        viewModelScope.launch {
            // Each branch launches its own child coroutine, so this outer launch finishes at once
            // and events never wait on one another.
            when (event) {
                ProjectSelectionEvent.Refresh -> subscribeProjectService()
                ProjectSelectionEvent.Confirm -> openTenantSelector()
                ProjectSelectionEvent.Dismiss -> openProjectSelector()
                ProjectSelectionEvent.Back -> close()
                is ProjectSelectionEvent.OnTenantSelected -> saveSelectedTenant(event.tenantId)
                is ProjectSelectionEvent.OnProjectSelected -> saveSelectedProject(event.projectId)
                is ProjectSelectionEvent.OnServiceSelected -> saveSelectedServiceAndClose(event.serviceId)
            }
        }
    }

    /**
     * It is assigned after the new launch, so the old collection is cancelled only once its
     * replacement has started.
     */
    private var projectServiceJob: Job? = null

    /**
     * Every Refresh replaces the previous collection; the latest lasts until the view model is cleared.
     */
    private fun subscribeProjectService(): Job = viewModelScope.launch {
        val result = getTenantsList()
        // A StateFlow collection never completes on its own, and this body runs in viewModelScope
        // rather than on IO.
        result.collect { tenantsList ->
            tenantsList?.let {
                _uiState.update { currentState ->
                    val projectList = mapTenantsToProjects(tenantsList)
                    currentState.copy(
                        tenantsList = tenantsList.map { it.toDocumentModel() }.sortedBy { it.name.lowercase() },
                        projectList = projectList,
                        servicesList = mapProjectsToServices(
                            selectedProjectsList = projectList),
                        maxOneProject = tenantsList.firstOrNull { it.isSelected }?.hasAtMostOneProject() == true,
                        maxOneTenant = tenantsList.size <= 1
                        )
                    }
                }
            }
        }.also { newJob ->
            projectServiceJob?.cancel()
            projectServiceJob = newJob
        }

    private fun mapTenantsToProjects(tenantsList: List<app.model.Tenant>): List<ProjectUiModel> {
        // This picks the first tenant flagged selected, in stream order, and yields an empty list
        // when none is selected or its projects are null.
        return tenantsList.firstOrNull { it.isSelected }?.let {
            it.projects?.map { it.toFieldModel() }?.sortedBy { it.name.lowercase() }
        } ?: emptyList()
    }

    private fun mapProjectsToServices(selectedProjectsList: List<ProjectUiModel>): List<ServiceUiModel> {
        // The input is already sorted by name, so if projects "alpha" and "beta" are both
        // selected, the services come from "alpha".
        return selectedProjectsList.firstOrNull { it.isSelected }?.let {
            it.services?.map { it.toLinkModel() }?.sortedBy { it.name.lowercase() }
        } ?: emptyList()
    }

    /**
     * Confirm emits Loaded, Dismiss emits Empty and Back emits Loading, each in a separate
     * coroutine so the caller never waits for a collector.
     */
    private fun openTenantSelector(): Job = viewModelScope.launch {
        _navigationChannel.emit(ServiceState.Loaded)
    }

    private fun openProjectSelector(): Job = viewModelScope.launch {
        _navigationChannel.emit(ServiceState.Empty)
    }

    private fun close(): Job = viewModelScope.launch {
        _navigationChannel.emit(ServiceState.Loading)
    }

    private fun saveSelectedTenant(tenantId: String): Job = viewModelScope.launch {
        setSelectedTenant(tenantId)
    }

    private fun saveSelectedProject(projectId: String): Job = viewModelScope.launch {
        setSelectedProject(projectId)
    }

    private suspend fun setSelectedProject(projectId: String) {
        withContext(Dispatchers.IO) {
            boSetSelectedProjectUseCase.removeProject(projectId)
        }
    }

    private fun saveSelectedServiceAndClose(serviceId: String): Job = viewModelScope.launch {
        setSelectedService(serviceId)
        // This runs only after the write returns, so the Loading signal follows the stored
        // service, and if the write throws, no signal is sent.
        close()
    }

    private suspend fun setSelectedService(serviceId: String) {
        withContext(Dispatchers.IO) {
            boSetSelectedServiceUseCase.removeService(serviceId)
        }
    }

    private suspend fun setSelectedTenant(tenantId: String) {
        withContext(Dispatchers.IO) {
            boSetSelectedTenantUseCase.removeTenant(tenantId)
        }
    }

    /**
     * Only obtaining the flow runs on Dispatchers.IO, and its values reach whichever context
     * collects it.
     */
    private suspend fun getTenantsList(): StateFlow<List<Tenant>?> {
        return withContext(Dispatchers.IO) {
            boProjectsListStreamUseCase.observeServices()
        }
    }
}
