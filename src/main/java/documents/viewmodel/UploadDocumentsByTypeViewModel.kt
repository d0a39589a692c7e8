/*
 * Drives a screen listing document types still to upload, exposing UI state and one-shot screen
 * events as StateFlows. Each incoming event runs in its own coroutine on viewModelScope.
 * Initialization parses the given names, drops UNKNOWN, sorts by order and calls execute() on the
 * sync use case, then either stores the list or sets an error. Uploading or skipping a type
 * removes it from the missing list, and a dismiss event follows once the state reports it empty.
 * Exiting calls fetch() and then load() before dismissing, and initialization exits this way when
 * no known types remain.
 */
package documents.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.documents2.InitialDocumentsEvent
import app.documents2.ScreenEvent
import app.documents2.UploadDocumentsByTypeUiState
import app.documents2.UploadDocumentsError
import app.projectconfig.domain.DocumentType2
import app.state.ConsumableEvent
import arrow.core.raise.either
import document.parse.fromName
import documents.usecase.FetchProjectDocumentsUseCase
import documents.usecase.SyncProjectConfigurationUseCase
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import repository.proxy.RepositoryProxy
import result.toEither

class UploadDocumentsByTypeViewModel(
    private val saveRemoteDocumentConfigurationUseCase: SyncProjectConfigurationUseCase,
    private val cleanLocalDocumentConfigurationUseCase: FetchProjectDocumentsUseCase,
    private val deleteTemporalImagesUseCase: RepositoryProxy,
    initialState: UploadDocumentsByTypeUiState = UploadDocumentsByTypeUiState.initial,
) : ViewModel() {

  /**
   * Starts from the constructor's initialState.
   */
  private val mutableState: MutableStateFlow<UploadDocumentsByTypeUiState> =
      MutableStateFlow(initialState)
  val state: StateFlow<UploadDocumentsByTypeUiState> = mutableState.asStateFlow()

  /**
   * Holds only the most recent screen event and is null until the first emission.
   */
  private val mutableEffects: MutableStateFlow<ConsumableEvent<ScreenEvent>?> = MutableStateFlow(null)
  val effects: StateFlow<ConsumableEvent<ScreenEvent>?> = mutableEffects.asStateFlow()

  /**
   * Reads the live value on every access, so later reads see updates already applied.
   */
  private val currentState: UploadDocumentsByTypeUiState
    get() = mutableState.value

  /**
   * Uploaded and skipped events take the same path.
   */
  fun handleEvent(event: InitialDocumentsEvent) {
    viewModelScope.launch {
      when (event) {
        InitialDocumentsEvent.InitialStarted -> {
            cleanAndExit()
        }
        is InitialDocumentsEvent.OnInitialized -> {
            initialize(
                documentsType = event.documentsType
            )
        }
        is InitialDocumentsEvent.OnDocumentTypeUploaded -> {
            toggleDocumentType(event.documentType)
        }
          is InitialDocumentsEvent.OnDocumentTypeSkipped -> {
              toggleDocumentType(event.documentType)
          }
      }
    }
  }

    /**
     * The dismiss event is emitted only after both fetch() and load() return. An exception from
     * either would prevent it.
     */
    private suspend fun cleanAndExit() {
        cleanLocalDocumentConfigurationUseCase.fetch()
        deleteTemporalImagesUseCase.load()
        mutableEffects.emit(ConsumableEvent(ScreenEvent.ScreenDismissed))
    }

    private suspend fun initialize(
        documentsType: List<String>,
    ) {
        // Every outcome below clears the loading flag except Dismiss, which leaves the screen
        // instead.
        mutableState.update { it.copy(isLoading = true) }
        // raise short-circuits to ifLeft with an UploadFailure, and finishing the block yields the
        // types as Right.
        either<UploadFailure, List<DocumentType2>> {
            // Example: names whose types have orders 2, unknown and 1 become a two-item list
            // ordered 1, 2.
            val types = documentsType
                .map { it.fromName() }
                .filterNot { it == DocumentType2.UNKNOWN }
                .sortedBy(DocumentType2::order)
            // Nothing left to upload: leave the screen
            if (types.isEmpty()) raise(UploadFailure.Dismiss)

            // The sync runs only if at least one known type remains. A failed result becomes
            // ShowError, and a successful value is discarded.
            saveRemoteDocumentConfigurationUseCase.execute().toEither()
                .fold(ifLeft = {
                    raise(UploadFailure.ShowError)
                }, ifRight = {
                    //no-op
                })
            types
        }.fold(ifLeft = {
            when (it) {
                is UploadFailure.ShowError -> {
                    // missingDocumentsType keeps its previous value.
                    mutableState.update { currentState ->
                        currentState.copy(
                            isLoading = false,
                            error = UploadDocumentsError.UploadGeneric
                        )
                    }
                }
                is UploadFailure.Dismiss -> {
                    // An empty or all-unknown input therefore also triggers fetch() and load()
                    // before dismissal.
                    cleanAndExit()
                }
            }
        }, ifRight = { types ->
            mutableState.update { currentState ->
                currentState.copy(
                    isLoading = false,
                    missingDocumentsType = types
                )
            }
        })
    }

    /**
     * minus removes the first matching entry. A null list stays null, and an absent type leaves
     * the list unchanged.
     */
    private suspend fun toggleDocumentType(documentType: DocumentType2) {
        mutableState.update {
            it.copy(
                isLoading = false,
                missingDocumentsType = currentState.missingDocumentsType?.minus(documentType),
            )
        }
        // Checked after the update against the fresh state.
        if (currentState.missingDocumentsEmpty) {
            mutableEffects.emit(ConsumableEvent(ScreenEvent.ScreenDismissed))
        }
    }

    /**
     * ShowError keeps the screen open with an error, while Dismiss leaves it.
     */
    private sealed interface UploadFailure {
        object ShowError : UploadFailure
        object Dismiss : UploadFailure
    }

}
