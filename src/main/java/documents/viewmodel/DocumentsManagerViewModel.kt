/*
 * Holds the documents manager screen state in a StateFlow and changes only its isKycEnabled field
 * in reaction to screen events. ScreenStarted flips the current value. ScreenResumed overwrites it
 * with the flag given at construction, which by default comes from requireFeatures().kycEnabled.
 */
package documents.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.config.requireFeatures
import app.documents2.DocumentsEvent
import app.documents2.DocumentsManagerUiState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * ViewModel responsible for documents manager requirements.
 * It holds a [DocumentsManagerUiState] instance and updates it based on the screen flow.
 */
internal class DocumentsManagerViewModel(
    private val isKycEnabled: Boolean = requireFeatures().kycEnabled,
    initialState: DocumentsManagerUiState = DocumentsManagerUiState.DISABLED
) : ViewModel() {

    private val _state = MutableStateFlow(initialState)
    val state = _state.asStateFlow()

    // --- ViewModel State Mutations ---
    private fun toggleKycState() {
        // update retries its copy until the compare-and-set succeeds, so two quick toggles flip
        // the value twice instead of losing one.
        _state.update { current ->
            current.copy(isKycEnabled = !current.isKycEnabled)
        }
    }

    private fun syncKycFlag() {
        _state.update { current ->
            current.copy(isKycEnabled = isKycEnabled)
        }
    }

    /**
     * Each event runs in its own coroutine on viewModelScope. With the flag true, a ScreenResumed
     * handled after a ScreenStarted leaves isKycEnabled true, whatever the toggle produced.
     */
    fun handleEvent(event: DocumentsEvent) {
        viewModelScope.launch {
            when (event) {
                DocumentsEvent.ScreenResumed -> syncKycFlag()
                DocumentsEvent.ScreenStarted -> toggleKycState()
            }
        }
    }
}
