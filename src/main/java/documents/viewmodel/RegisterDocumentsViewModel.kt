/*
 * Drives the document-registration screen by turning UI events into state updates and one-shot
 * navigation commands. Each event runs in its own coroutine in viewModelScope, so events can
 * overlap. A retry syncs the project configuration and loads the document types still to register
 * into the state. Selecting or skipping a type removes it from that set, and emptying the set
 * triggers navigation. The cleanup paths clear local data and temporary images before either
 * moving to the next step or signing out and dismissing.
 */
package documents.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.document2.DocumentType2 as DocumentType
import app.document2.ParentDocumentType
import app.documents2.DocumentTypeEvent
import app.documents2.NavigationEvent
import app.documents2.RegisterDocumentsError
import app.documents2.RegisterDocumentsUiState
import app.projectconfig.domain.DocumentType2
import app.state.ConsumableEvent
import arrow.core.raise.either
import auth.usecase.SignOutAndInvalidateUserSessionUseCase
import documents.usecase.FetchDocumentTypesUseCase
import documents.usecase.FetchProjectDocumentsUseCase
import documents.usecase.GetNextStepNavigationCommandUseCase
import documents.usecase.SyncProjectConfigurationUseCase
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import repository.proxy.RepositoryProxy
import result.toEither

class RegisterDocumentsViewModel(
    private val saveRemoteDocumentConfigurationUseCase: SyncProjectConfigurationUseCase,
    private val getLocalDocumentConfigurationUseCase: FetchDocumentTypesUseCase,
    private val cleanLocalDocumentConfigurationUseCase: FetchProjectDocumentsUseCase,
    private val deleteTemporalImagesUseCase: RepositoryProxy,
    private val signOutAndInvalidateUserSessionUseCase: SignOutAndInvalidateUserSessionUseCase,
    private val getNextStepNavigationCommandUseCase: GetNextStepNavigationCommandUseCase,
    initialState: RegisterDocumentsUiState = RegisterDocumentsUiState.initial,
) : ViewModel() {

    /**
     * Holds loading, error and the missing-document set. Each write goes through update, so
     * concurrent event coroutines do not overwrite one another.
     */
    private val mutableState = MutableStateFlow(initialState)
    /**
     * Stays null until the first command. Each command is wrapped in a new ConsumableEvent so the
     * collector can handle it once.
     */
    private val mutableCommands = MutableStateFlow<ConsumableEvent<NavigationEvent>?>(null)

    val state = mutableState.asStateFlow()
    val commands: StateFlow<ConsumableEvent<NavigationEvent>?> = mutableCommands.asStateFlow()

    fun handleEvent(event: DocumentTypeEvent) {
        viewModelScope.launch {
            when (event) {
                is DocumentTypeEvent.OnDocumentTypeUploaded -> selectDocumentType(event.documentType)
                is DocumentTypeEvent.OnDocumentTypeSkipped -> selectDocumentType(event.documentType)
                DocumentTypeEvent.DocumentTypeStarted -> cleanAndExit()
                DocumentTypeEvent.DocumentTypeRetried -> initialize()
                // If a document type is still missing, the first one is selected as if it were
                // handled. Only when none is left does the flow move straight to the next
                // registration step.
                DocumentTypeEvent.SkipCurrentDocType ->
                    currentState().firstMissingDocumentType?.let { selectDocumentType(it) } ?: navigateToNextRegistrationStep()
            }
        }
    }

    private suspend fun initialize() {
        // A retry clears the error of the last attempt, so its dialog closes.
        mutableState.update { it.copy(isLoading = true, error = null) }

        // The left side carries the outcome that stops the flow early. The right side is the
        // sorted list of document types to show.
        either<NavigationOutcome, List<DocumentType2>> {
            // Only the success of the sync matters here. A failure short-circuits to Finished,
            // which the fold below turns into the generic error.
            saveRemoteDocumentConfigurationUseCase.execute().toEither()
                .mapLeft { NavigationOutcome.Finished }
                .bind()
            // Types that are UNKNOWN or hidden from registration are dropped. The rest are mapped
            // from their parent type and sorted ascending by order.
            getLocalDocumentConfigurationUseCase.fetch().toEither().mapLeft { NavigationOutcome.Finished }.bind()
                .filter { it.documentType != DocumentType.UNKNOWN && it.isVisibleInRegistration }
                .map { it.parentType.toDocumentType() }
                .sortedWith(DocumentTypeOrderComparator())
                .also { missingDocuments ->
                    if (missingDocuments.isEmpty()) {
                        // With nothing left to register, the flow skips the screen and goes to the
                        // cleanup-and-continue path instead of showing an empty list.
                        raise(NavigationOutcome.NeedsRegistration)
                    }
                }
        }.fold(
            { nextStep ->
                when (nextStep) {
                    is NavigationOutcome.Finished -> {
                        mutableState.update {
                            it.copy(
                                isLoading = false,
                                error = RegisterDocumentsError.Generic,
                            )
                        }
                    }
                    is NavigationOutcome.NeedsRegistration -> cleanAndContinueRegistration()
                }
            },
            { missingDocuments ->
                mutableState.update {
                    it.copy(
                        isLoading = false,
                        missingDocumentsType = missingDocuments.toSet(),
                    )
                }
            },
        )
    }

    /**
     * isLoading is set here but never reset on this path, since the result is a navigation command
     * rather than a state change.
     */
    private suspend fun cleanAndContinueRegistration() {
        mutableState.update { it.copy(isLoading = true) }

        cleanLocalDocumentConfigurationUseCase.fetch()
        deleteTemporalImagesUseCase.load()
        navigateToNextRegistrationStep()
    }

    /**
     * The steps run in sequence: cleanup and sign-out finish before Dismissed is emitted.
     */
    private suspend fun cleanAndExit() {
        mutableState.update { it.copy(isLoading = true) }
        cleanLocalDocumentConfigurationUseCase.fetch()
        deleteTemporalImagesUseCase.load()
        signOutAndInvalidateUserSessionUseCase.execute()
        mutableCommands.emit(ConsumableEvent(NavigationEvent.Dismissed))
    }

    private fun currentState() = mutableState.value

    private suspend fun navigateToNextRegistrationStep() {
        val command = getNextStepNavigationCommandUseCase.invoke()
        mutableCommands.emit(ConsumableEvent(NavigationEvent.NavigateToToNextRegistrationStep(command)))
    }

    /**
     * A null missing set stays null. Removing a type that is absent leaves the set unchanged but
     * still clears isLoading.
     */
    private suspend fun selectDocumentType(documentType: DocumentType2) {
        mutableState.update {
            it.copy(
                missingDocumentsType = currentState().missingDocumentsType?.minus(documentType),
                isLoading = false,
            )
        }

        // Reads the state just written, so navigation happens on the call that removes the last
        // missing type.
        if (currentState().missingDocumentsEmpty) {
            navigateToNextRegistrationStep()
        }
    }

    /**
     * Maps each parent type to the document type of the same name.
     */
    private fun ParentDocumentType.toDocumentType(): DocumentType2 = when (this) {
        ParentDocumentType.ID_CARD -> DocumentType2.ID_CARD
        ParentDocumentType.DRIVING_LICENSE -> DocumentType2.DRIVING_LICENSE
        ParentDocumentType.SELF_PORTRAIT -> DocumentType2.SELF_PORTRAIT
        ParentDocumentType.SIGNED_LETTER -> DocumentType2.SIGNED_LETTER
        ParentDocumentType.UNKNOWN -> DocumentType2.UNKNOWN
    }

    /**
     * Sorts ascending by order, so types with orders 3, 1 and 2 come out as 1, 2, 3.
     */
    class DocumentTypeOrderComparator : Comparator<DocumentType2> {
        override fun compare(first: DocumentType2, second: DocumentType2): Int {
            return compareValues(first.order, second.order)
        }
    }

    /**
     * Used only as the raised left value inside initialize to pick between the error state and the
     * cleanup path.
     */
    private sealed interface NavigationOutcome {
        object NeedsRegistration : NavigationOutcome
        object Finished : NavigationOutcome
    }
}
