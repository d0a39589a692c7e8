/*
 * Drives the registration-complete screen: a banner event either loads the user's registration
 * data into a UI state or publishes an effect. handleEvent launches each event in viewModelScope;
 * a Hidden banner runs initialize, which flags loading, calls the use case and maps its result
 * into step visibility and a banner type, while a Visible banner publishes CompletionState.Default
 * through the effect flow. The UI observes uiStateFlow and effectStateFlow, read-only views of the
 * two private mutable flows.
 */
package registrationcomplete

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.config.requireFeatures
import logging.Logger
import app.model.ProfileStatus
import app.registration.sharing.GetUserRegistrationDataUseCase
import app.registration2.CompletionBanner
import app.registration2.CompletionState
import app.registration2.RegistrationCompletedUiState
import result.Result2
import app.state.ConsumableEvent
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class RegistrationCompleteViewModel(
    private val getUserRegistrationData: GetUserRegistrationDataUseCase,
    private val isKycEnabled: Boolean = requireFeatures().isKycEnabled,
    initialUiState: RegistrationCompletedUiState = RegistrationCompletedUiState.initialState,
) : ViewModel() {

    /**
     * Each update copies the previous value, so fields that initialize does not set keep whatever
     * the injected initial state or an earlier load gave them.
     */
    private val uiState = MutableStateFlow(initialUiState)
    val uiStateFlow = uiState.asStateFlow()

    /**
     * Holds null until the first Visible event replaces it.
     */
    private val effectState = MutableStateFlow<ConsumableEvent<CompletionState>?>(null)
    val effectStateFlow = effectState.asStateFlow()

    fun handleEvent(event: CompletionBanner) {
        viewModelScope.launch {
            when (event) {
                CompletionBanner.Hidden -> initialize()
                CompletionBanner.Visible -> clearEffect()
            }
        }
    }

    private fun clearEffect() {
        effectState.update { ConsumableEvent(CompletionState.Default) }
    }

    private suspend fun initialize() {
        // Loading is flagged before the suspending call so the UI can show progress while the use
        // case runs.
        uiState.update { it.copy(isLoading = true) }

        when (val result = getUserRegistrationData()) {
            is Result2.Success -> {
                val userRegistrationData = result.value
                val shouldShowProfileStep = userRegistrationData.hasProjects
                val hasDocuments = userRegistrationData.hasRequiredDocuments
                val isProfileValid =
                    userRegistrationData.profileStatus == ProfileStatus.VERIFIED
                // With KYC enabled the banner is always NONE; otherwise DOCUMENTS appears only for
                // skipped documents, e.g. KYC off and hasSkippedDocuments true gives DOCUMENTS,
                // while false gives NONE.
                val bannerType = when {
                    isKycEnabled -> RegistrationCompletedUiState.BannerType.NONE
                    userRegistrationData.hasSkippedDocuments -> RegistrationCompletedUiState.BannerType.DOCUMENTS
                    else -> RegistrationCompletedUiState.BannerType.NONE
                }
                uiState.update {
                    it.copy(
                        isLoading = false,
                        areStepsReadyToBeShown = true,
                        isPaymentStepVisible = userRegistrationData.projectConfigEnabled,
                        isPendingDocumentsStepVisible = hasDocuments,
                        isProfileStepVisible = shouldShowProfileStep,
                        isProfileVerified = isProfileValid,
                        bannerType = bannerType,
                    )
                }
            }
            is Result2.Failure -> {
                Logger.error("Error in registration completed initialization: ${result.error}")
                // On failure the steps stay hidden and no banner is shown; the payment, documents
                // and profile flags keep the values the state already had.
                uiState.update {
                    it.copy(
                        isLoading = false,
                        areStepsReadyToBeShown = false,
                        bannerType = RegistrationCompletedUiState.BannerType.NONE,
                    )
                }
            }
        }
    }
}
