package dralebex

import androidx.lifecycle.viewModelScope
import app.config.requireConfiguration
import app.config.requireFeatures
import app.config2.SignInType
import app.domain.usecase.AnonymousTokenUseCase
import app.state.BaseViewModel2
import arrow.core.Either
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import seat.signin.chooser.DraleBexAction
import seat.signin.chooser.DraleBexResult
import seat.signin.chooser.DraleBexUiState

class DraleBexViewModel(
    private val getPersistedAnonymousTokenUseCase: AnonymousTokenUseCase,
    private val isMultiProjectEnabled: Boolean = requireFeatures().isMultiProjectEnabled(),
    private val signInAndSignUpType: SignInType = requireConfiguration().signInAndSignUpType(),
    initialState: DraleBexUiState = DraleBexUiState.EMPTY
) : BaseViewModel2<DraleBexResult, DraleBexUiState, DraleBexAction>(
    initialState = initialState
) {

    /**
     * The state is rebuilt each time sharing starts. WhileSubscribed(5_000) keeps it alive for 5 s
     * after the last collector leaves, so a quick resubscribe skips the rebuild.
     */
    private val uiState: StateFlow<DraleBexUiState> = mutableState
        .onStart { updateUiState() }
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(5_000),
            initialValue = initialState
        )

    override val state: StateFlow<DraleBexUiState>
        get() = uiState

    /**
     * Gives an empty name when multi-project is off or the use case returns Left.
     */
    private fun getPersistedToken(): String {
        var displayName = ""

        if (isMultiProjectEnabled) {
            when (val result = getPersistedAnonymousTokenUseCase.getAnonymousTokenPreferences()) {
                is Either.Right -> {
                    displayName = result.value.displayName
                }

                is Either.Left -> {}
            }
        }
        return displayName
    }

    private fun updateUiState() {
        // copy keeps every other field of the current state unchanged.
        updateUiState {
            copy(
                isMultiProjectEnabled = isMultiProjectEnabled,
                signInAndSignUpType = signInAndSignUpType,
                anonymousTokenDisplayName = getPersistedToken()
            )
        }
    }

    override fun handleEvent(event: DraleBexResult) {
        // Runs in viewModelScope, so pending sends are cancelled when the ViewModel is cleared.
        viewModelScope.launch {
            when (event) {
                DraleBexResult.Ok -> {
                    sendInitialEvents()
                }

                DraleBexResult.Skipped -> {
                    sendThirdEvent()
                }

                DraleBexResult.Cancelled -> {
                    sendSecondEvent()
                }
            }
        }
    }

    /**
     * Ok is the only result that emits two actions, Failed and then Hidden.
     */
    private fun sendInitialEvents() {
        sendSingleEvent(DraleBexAction.Failed)
        sendSingleEvent(DraleBexAction.Hidden)
    }

    private fun sendSecondEvent() {
        sendSingleEvent(DraleBexAction.Loading)
    }

    private fun sendThirdEvent() {
        sendSingleEvent(DraleBexAction.Shown)
    }
}
