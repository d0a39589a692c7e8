/*
 * Drives a screen that uploads the files for one document type, handling each picker event in its
 * own coroutine on viewModelScope. Screen data lives in one state flow and one-shot navigation
 * events go out on a second flow. Initialization resets the state, then loads and sorts the
 * configurations for the chosen type. Picking an id and then a file fills a map from configuration
 * id to file. Starting the upload sends every mapped file through the upload use case in turn.
 * Handlers read the latest state through currentState, so each one sees whatever earlier handlers
 * have written.
 */
package documents.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.document2.DocumentConfiguration
import app.document2.DocumentFlowType
import app.document2.ParentDocumentType
import app.documents2.DocumentEvent
import app.documents2.DocumentPickerEvent
import app.documents2.UploadSingleDocumentUiState as DocumentUploadState
import app.documents2.DocumentsDestination
import app.projectconfig.domain.DocumentType2
import app.state.ConsumableEvent
import app.ui.util.doNothing
import arrow.core.raise.either
import arrow.core.raise.ensure
import documents.usecase.FetchDocumentTypesUseCase
import documents.usecase.UploadDocumentUseCase
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import java.io.File
import kotlin.comparisons.compareValues
import result.toEither

/**
 * initialState only seeds the flow, because OnInitialized replaces the whole state with a fresh
 * empty one.
 */
class UploadSingleDocumentViewModel(
    private val getLocalDocumentConfigurationUseCase: FetchDocumentTypesUseCase,
    private val updateDocumentUseCase: UploadDocumentUseCase,
    initialState: DocumentUploadState = DocumentUploadState.empty
) : ViewModel() {

    private val mutableState: MutableStateFlow<DocumentUploadState> = MutableStateFlow(
        value = initialState
    )
    val uiState = mutableState.asStateFlow()

    /**
     * Being a StateFlow, this keeps only the newest event, and null means no event has been posted
     * yet.
     */
    private val mutableEffects: MutableStateFlow<ConsumableEvent<DocumentEvent>?> =
        MutableStateFlow(null)
    internal val effects = mutableEffects.asStateFlow()

    /**
     * This is read again on every access rather than captured, so later reads within one handler
     * can see newer values.
     */
    private val currentState
        get() = mutableState.value

    fun handleEvent(event: DocumentPickerEvent) {
        // Every event gets a separate coroutine, so suspending handlers can overlap; for example,
        // a second ImageUploadStarted during an upload starts another pass over the same map.
        viewModelScope.launch {
            when (event) {
                is DocumentPickerEvent.OnInitialized -> initialize(
                    event.documentsUsage,
                    event.documentType,
                    event.allowSkip,
                    event.warnSave
                )

                is DocumentPickerEvent.OnDocumentImageSelected -> addDocumentFile(
                    file = event.file
                )

                is DocumentPickerEvent.OnImagePickerRequested -> {
                    updateDocumentId(event.documentId)
                }

                // This posts DocumentsRetried when any file is mapped and DocumentsCompleted when
                // the map is empty.
                DocumentPickerEvent.PickerStarted -> emitDocumentsStatus()
                DocumentPickerEvent.PickerResumed -> resetState()
                // ImageRemoved posts DocumentUploaded and ImageUploadRetried posts
                // DocumentSkipped; each carries the current type and posts nothing while the type
                // is null.
                DocumentPickerEvent.ImageRemoved -> emitDocumentType()
                DocumentPickerEvent.ImageUploadRetried -> emitDocumentRemoval()
                DocumentPickerEvent.ImageUploadStarted -> saveDocuments()
            }
        }
    }

    private suspend fun initialize(
        documentsUsage: DocumentFlowType,
        documentType: DocumentType2,
        allowSkip: Boolean,
        warnSave: Boolean
    ) {
        mutableState.update {
            // Starting from empty drops the files, selection and error left from a previous
            // document; isLoading stays true until the fetch below resolves.
            DocumentUploadState.empty.copy(
                documentType = documentType,
                allowedSkip = allowSkip,
                hasToWarnSave = warnSave,
                isLoading = true,
                documentsUsage = documentsUsage
            )
        }

        // Because the when is used as an expression with no else branch, adding a DocumentType2
        // value will not compile until it is mapped here.
        val parentDocumentType = when (documentType) {
            DocumentType2.ID_CARD -> ParentDocumentType.ID_CARD
            DocumentType2.DRIVING_LICENSE -> ParentDocumentType.DRIVING_LICENSE
            DocumentType2.SIGNED_LETTER -> ParentDocumentType.SIGNED_LETTER
            DocumentType2.SELF_PORTRAIT -> ParentDocumentType.SELF_PORTRAIT
            DocumentType2.UNKNOWN -> ParentDocumentType.UNKNOWN
        }

        // A failed fetch becomes the left value through bind. For example, with orders 2 and 1
        // among the matching configurations, the result is ordered 1 then 2, and with no match the
        // block raises DocumentConfigurationsNotFound.
        either<Any?, List<DocumentConfiguration>> {
            val documentConfigurations = getLocalDocumentConfigurationUseCase.fetch().toEither().bind()
                .filter { it.parentType == parentDocumentType }
                .sortedWith(DocumentOrderComparator())

            if (documentConfigurations.isEmpty()) {
                raise(DocumentConfigurationsNotFound)
            }
            documentConfigurations
        }.fold(
            ifLeft = { error ->
                mutableState.update { it.copy(isLoading = false) }
                // Without any configuration for this type the document step is skipped
                if (error == DocumentConfigurationsNotFound) {
                    emitDocumentRemoval()
                } else {
                    // Other fetch errors only clear the loading flag, leaving the configuration
                    // list empty and posting no event.
                    doNothing()
                }
            },
            ifRight = { documentConfigurations ->
                mutableState.update { it.copy(isLoading = false, documentsConfiguration = documentConfigurations) }
            }
        )
    }

    private suspend fun saveDocuments() {
        mutableState.update {
            it.copy(isLoading = true)
        }

        either<Any?, Unit> {
            // Uploads run one after another, and the first failure ends the loop; uploads finished
            // earlier in the pass are not undone here. An empty map skips the loop and counts as
            // success.
            for ((id, value) in currentState.documentImageMap) {
                val configurationId = currentState.documentsConfiguration.find {
                    it.documentId == id
                }?.documentId
                val documentType = currentState.documentType

                // The id found is the map key itself, so this check only confirms that the key
                // matches a loaded configuration and that a type is set.
                ensure(configurationId != null && documentType != null) {
                    DocumentsDestination.DocumentsDestinationStart
                }

                // A missing documentsUsage raises the same value as a missing configuration does.
                currentState.documentsUsage?.let { status ->
                    updateDocumentUseCase.upload(
                        documentId = configurationId,
                        documentsUsage = status,
                        file = value
                    ).toEither().bind()
                } ?: raise(DocumentsDestination.DocumentsDestinationStart)
            }
        }.fold(
            ifLeft = {
                mutableState.update {
                    // Every failure cause ends in this same error value.
                    it.copy(
                        isLoading = false,
                        isDocumentUploaded = false,
                        error = DocumentsDestination.DocumentsDestinationStart
                    )
                }
            },
            ifRight = {
                mutableState.update { it.copy(isLoading = false, isDocumentUploaded = true) }
            }
        )
    }

    /**
     * A file that arrives with no selected id is dropped. Clearing the selection means each file
     * needs its own OnImagePickerRequested, and reusing an id replaces that id's earlier file.
     */
    private fun addDocumentFile(file: File) {
        val id = currentState.selectedDocumentId

        if (id != null) {
            mutableState.update {
                it.copy(
                    documentImageMap = currentState.documentImageMap + (id to file),
                    selectedDocumentId = null
                )
            }
        }
    }

    private suspend fun emitDocumentsStatus() {
        if (currentState.documentImageMap.isNotEmpty()) {
            mutableEffects.emit(ConsumableEvent(DocumentEvent.DocumentsRetried))
        } else if (currentState.documentImageMap.isEmpty()) {
            mutableEffects.emit(ConsumableEvent(DocumentEvent.DocumentsCompleted))
        }
    }

    /**
     * Only the error is cleared; the mapped files and the loading flag are kept.
     */
    private fun resetState() {
        mutableState.update {
            it.copy(error = null)
        }
    }

    private suspend fun emitDocumentType() {
        currentState.documentType?.let { type ->
            mutableEffects.emit(ConsumableEvent(DocumentEvent.DocumentUploaded(type)))
        }
    }

    private suspend fun emitDocumentRemoval() {
        currentState.documentType?.let { type ->
            mutableEffects.emit(ConsumableEvent(DocumentEvent.DocumentSkipped(type)))
        }
    }

    /**
     * The id is stored before DocumentsStarted is posted, so a file that comes back after the
     * event finds the id already set.
     */
    private suspend fun updateDocumentId(documentId: String) {
        mutableState.update {
            it.copy(selectedDocumentId = documentId)
        }
        mutableEffects.emit(ConsumableEvent(DocumentEvent.DocumentsStarted))
    }

    /** Raised when the project has no configuration for the requested document type. */
    private object DocumentConfigurationsNotFound

    /**
     * This orders configurations by documentType.order, lowest first; sortedWith is stable, so
     * configurations with equal orders keep their fetched order.
     */
    private class DocumentOrderComparator : Comparator<DocumentConfiguration> {
        override fun compare(left: DocumentConfiguration, right: DocumentConfiguration): Int {
            return compareValues(left.documentType.order, right.documentType.order)
        }
    }
}
