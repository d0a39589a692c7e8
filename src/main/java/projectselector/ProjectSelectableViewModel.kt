/*
 * Runs a project-selection screen: a StateFlow holds the screen state and a SharedFlow sends
 * one-shot navigation effects. Each event from handleEvent is handled in its own coroutine in
 * viewModelScope. Back reloads the project codes. Dismiss opens the selector, loading the codes
 * first if the list is empty. OnProjectSelected records the choice. Confirm fetches a value for
 * the chosen code, stores it with the project name, and emits a navigation effect. Every remote
 * step sets the loading flag true before it starts and false when it ends.
 */
package projectselector

import app.domain.usecase.AnonymousTokenUseCase
import app.mobility.AnonymousToken
import result.Result2
import app.state2.Outcome
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import project.ProjectStatusLoader
import project.ProjectSummaryLoader
import project.code.ProjectCode
import project.code.ProjectCodeLoadState
import project.code.ProjectCodeSaveState
import projectinput.ProjectSelectorUiState as ProjectSelectableUiState
import projectinput.ProjectSelectorAction
import projectinput.ProjectSelectorNavigation

/**
 * ioDispatcher is used only for the persist step. initialEvent defaults to Back, so a new instance
 * loads codes during init; passing null skips that.
 */
class ProjectSelectableViewModel(
    private val getProjectsUseCase: ProjectSummaryLoader,
    private val getRemoteAnonymousTokenUseCase: ProjectStatusLoader,
    private val persistAnonymousTokenUseCase: AnonymousTokenUseCase,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO,
    initialState: ProjectSelectableUiState = ProjectSelectableUiState.INITIAL,
    initialEvent: ProjectSelectorAction? = ProjectSelectorAction.Back
) : ViewModel() {

    private val _uiState = MutableStateFlow(initialState)
    val uiState: StateFlow<ProjectSelectableUiState> = _uiState.asStateFlow()

    /**
     * With no replay or buffer, emit waits for active collectors, and an effect emitted while
     * nothing is collecting is lost.
     */
    private val _effects = MutableSharedFlow<ProjectSelectorNavigation>()
    val effects: SharedFlow<ProjectSelectorNavigation>
        get() = _effects.asSharedFlow()

    /**
     * Each read returns the latest value, so two reads in one method may see different states.
     */
    private val state: ProjectSelectableUiState
        get() = _uiState.value

    init {
        initialEvent?.let { event ->
            handleEvent(event)
        }
    }

    fun handleEvent(event: ProjectSelectorAction) {
        viewModelScope.launch {
            when (event) {
                is ProjectSelectorAction.OnProjectSelected -> selectedProject(event.projectCode)
                is ProjectSelectorAction.Confirm -> requestAnonymousToken()
                ProjectSelectorAction.Dismiss -> {
                    // On an empty list, the selector opens only after a successful load. If the
                    // load fails, only the failure effect is emitted.
                    if (state.projectCodes.isEmpty()) {
                        updateProjectCodes {
                            openProjectSelector()
                        }
                    } else {
                        openProjectSelector()
                    }
                }

                ProjectSelectorAction.Back -> updateProjectCodes()
            }
        }
    }

    /**
     * onComplete runs only on success and after the new codes are written to state, so a callback
     * that reads state.projectCodes sees the fresh list.
     */
    private fun updateProjectCodes(onComplete: () -> Unit = {}) = viewModelScope.launch {
        _uiState.update { it.withLoading(isLoading = true) }

        val result = loadAnonymousToken()

        // The loading flag is cleared before branching, so neither outcome leaves it set.
        _uiState.update { it.withLoading(isLoading = false) }

        when (result) {
            is Result2.Failure -> {
                // The when expression must cover every load error. Idle maps to Cancel and Loaded
                // maps to Close.
                val action = when (result.error) {
                    ProjectCodeLoadState.Idle -> ProjectSelectorNavigation.Cancel
                    ProjectCodeLoadState.Loaded -> ProjectSelectorNavigation.Close
                }

                _effects.emit(action)
            }

            is Result2.Success -> {
                _uiState.update {
                    it.withProjectCodes(result.value)
                }

                onComplete()
            }
        }
    }

    private fun selectedProject(selectedProject: ProjectCode) = viewModelScope.launch {
        _uiState.update {
            // A NotSelected state becomes Selected, keeping its loading flag and codes. A Selected
            // state only has its chosen project replaced.
            when (state) {
                is ProjectSelectableUiState.NotSelected ->
                    ProjectSelectableUiState.Selected(state.isLoading, state.projectCodes, selectedProject)

                is ProjectSelectableUiState.Selected ->
                    (it as ProjectSelectableUiState.Selected).copy(selectedProject = selectedProject)
            }
        }
    }

    private fun openProjectSelector() = viewModelScope.launch {
        val projectCodes = state.projectCodes
        _effects.emit(ProjectSelectorNavigation.OpenProjectSelector(projectCodes))
    }

    private fun requestAnonymousToken() = viewModelScope.launch {
        // Confirm requires a Selected state. From NotSelected it throws IllegalStateException
        // inside the launched coroutine.
        val code =
            when (state) {
                is ProjectSelectableUiState.Selected ->
                    (state as ProjectSelectableUiState.Selected).selectedProjectCode

                is ProjectSelectableUiState.NotSelected ->
                    throw IllegalStateException("Project not selected")
            }
        val projectName =
            when (state) {
                is ProjectSelectableUiState.Selected ->
                    (state as ProjectSelectableUiState.Selected).selectedProjectName

                is ProjectSelectableUiState.NotSelected ->
                    throw IllegalStateException("Project not selected")
            }

        _uiState.update {
            it.withLoading(isLoading = true)
        }
        val remoteAnonymousTokenResult = fetchRemoteToken(code)

        // The persist step runs only if the fetch succeeds. A fetch failure is passed through
        // unchanged.
        val result = if (remoteAnonymousTokenResult is Result2.Success) {
            persistAnonymousToken(code, remoteAnonymousTokenResult.value, projectName)
        } else {
            remoteAnonymousTokenResult
        }

        _uiState.update {
            it.withLoading(isLoading = false)
        }

        // A failure whose error equals ProjectCodeSaveState.Saved emits Close. Any other error
        // emits Cancel.
        when (result) {
            is Result2.Failure -> {
                _effects.emit(
                    if (result.error == ProjectCodeSaveState.Saved)
                        ProjectSelectorNavigation.Close
                    else
                        ProjectSelectorNavigation.Cancel
                )
            }

            is Result2.Success -> {
                // On success the screen closes with this fixed result code.
                _effects.emit(
                    ProjectSelectorNavigation.CloseWithResult(412)
                )
            }
        }
    }

    /**
     * Runs in the caller's coroutine context, without switching to ioDispatcher.
     */
    private suspend fun loadAnonymousToken(): Result2<ProjectCodeLoadState, List<ProjectCode>> =
        getProjectsUseCase.loadItems()

    private suspend fun fetchRemoteToken(projectCode: String): Result2<ProjectCodeSaveState, String> =
        getRemoteAnonymousTokenUseCase.fetchStatus(projectCode)

    /**
     * Builds an AnonymousToken from the code, the fetched token and the name, then stores it on
     * ioDispatcher.
     */
    private suspend fun persistAnonymousToken(
        projectCode: String,
        token: String,
        projectName: String
    ): Result2<Outcome, Unit> =
        withContext(ioDispatcher) {
            // fold turns the use case's result into Result2: its first branch becomes Failure and
            // its second becomes Success.
            persistAnonymousTokenUseCase.requestAnonymousToken(
                AnonymousToken(
                    projectCode = projectCode,
                    token = token,
                    name = projectName
                )
            ).fold({ Result2.Failure(it) }, { Result2.Success(it) })
        }
}
