/*
 * Drives the project code input screen. The initial action, Clear by default, tracks a screen
 * view. A submitted code is looked up, the submit is tracked, the token is stored on ioDispatcher,
 * and the result is answered with one navigation effect. A loading flag in the state flow is
 * raised before the lookup and lowered after the store, while navigation goes out through a shared
 * flow.
 */
package projectselector

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.events.ScreenViewedEvent
import app.domain.usecase.AnonymousTokenUseCase
import app.mobility.AnonymousToken
import app.state2.Outcome
import app.analytics.Tracker
import app.tracking.params.ScreenTrackingParams
import arrow.core.Either
import arrow.core.flatMap
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import project.ProjectStatusLoader
import project.code.ProjectCodeSaveState
import projectinput.ProjectInputAction
import projectinput.ProjectInputNavigation
import projectinput.ProjectInputUiState

/**
 * ViewModel for the Project Selector screen.
 *
 */
internal class ProjectInputViewModel(
    private val getRemoteAnonymousTokenUseCase: ProjectStatusLoader,
    private val persistAnonymousTokenUseCase: AnonymousTokenUseCase,
    private val tracker: Tracker,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO,
    initialState: ProjectInputUiState = ProjectInputUiState.INITIAL,
    initialEvent: ProjectInputAction? = ProjectInputAction.Clear
) : ViewModel() {

    /**
     * Only this class writes the state; callers see the read-only view.
     */
    private val mutableState = MutableStateFlow(initialState)
    val state: StateFlow<ProjectInputUiState> = mutableState.asStateFlow()

    /**
     * With no replay or buffer, an effect emitted while nobody collects is dropped; otherwise emit
     * waits until every current collector has taken it.
     */
    private val effects = MutableSharedFlow<ProjectInputNavigation>()
    val eventEffects: SharedFlow<ProjectInputNavigation>
        get() = effects.asSharedFlow()

    init {
        // This runs during construction, so with the default Clear a screen view is tracked at
        // once; passing null skips it.
        initialEvent?.let { handleEvent(it) }
    }

    /**
     * Each action runs in its own coroutine in viewModelScope and is cancelled when the ViewModel
     * is cleared.
     */
    fun handleEvent(event: ProjectInputAction) {
        viewModelScope.launch {
            when (event) {
                ProjectInputAction.Clear -> trackScreenView()
                is ProjectInputAction.OnSubmitProjectCodeRequested -> requestAnonymousToken(event.projectCode)
            }
        }
    }

    private fun requestAnonymousToken(projectCode: String) = viewModelScope.launch {
        mutableState.update { it.copyWithLoading(true) }
        // fetchStatus's first branch becomes Right with the token, and its second becomes Left
        // with a ProjectCodeSaveState.
        val result = requestRemoteToken(projectCode)
                .onRight {
                    // A Right lookup tracks the submit with the project code, and a Left lookup
                    // tracks it without one.
                    tracker.track(
                        ScreenTrackingParams(
                            screen = "Project selector",
                            view = "Submit",
                            projectCode = projectCode
                        )
                    )
                }
                .onLeft {
                    tracker.track(
                        ScreenTrackingParams(
                            screen = "Project selector",
                            view = "Submit"
                        )
                    )
                }
                .flatMap { token ->
                    persistAnonymousToken(projectCode, token)
                }
        // The store runs only after a Right lookup, and an Outcome failure from it joins the Left
        // side. Loading is lowered whatever the result, before navigation is emitted.
        mutableState.update { it.copyWithLoading(false) }
        when (result) {
            is Either.Right -> effects.emit(
                ProjectInputNavigation.CloseWithResult(
                    PROJECT_RESULT
                )
            )
            is Either.Left -> {
                // A Left holds either a ProjectCodeSaveState or an Outcome. Only
                // ProjectCodeSaveState.Saved leads to Dismiss; any other value, such as an Outcome
                // from the store, leads to Cancel.
                val navigation = when (result.value) {
                    ProjectCodeSaveState.Saved -> {
                        ProjectInputNavigation.Dismiss
                    }

                    else -> {
                        ProjectInputNavigation.Cancel
                    }
                }

                effects.emit(navigation)
            }
        }
    }

    private suspend fun requestRemoteToken(projectCode: String): Either<ProjectCodeSaveState, String> {
        // The fold keeps the values of both branches unchanged and only swaps the wrapper.
        return getRemoteAnonymousTokenUseCase.fetchStatus(projectCode).fold({ Either.Right(it) }, { Either.Left(it) })
    }

    private suspend fun persistAnonymousToken(projectCode: String, token: String): Either<Outcome, Unit> {
        return withContext(ioDispatcher) {
            persistAnonymousTokenUseCase.requestAnonymousToken(AnonymousToken(projectCode, token, ""))
        }
    }

    private fun trackScreenView() {
        tracker.track(ScreenViewedEvent("Project selector"))
    }

    companion object {
        /**
         * Result code sent with CloseWithResult once the token is stored.
         */
        private const val PROJECT_RESULT = 412
    }
}
