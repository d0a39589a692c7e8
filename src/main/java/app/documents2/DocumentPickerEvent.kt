/*
 * Events for picking one document image: starting and resuming the picker, selecting or removing a
 * file, requesting the picker for a document id, initialising with flow settings, and starting or
 * retrying the upload.
 */
package app.documents2

import app.document2.DocumentFlowType
import app.projectconfig.domain.DocumentType2
import java.io.File

sealed interface DocumentPickerEvent {

    object PickerStarted : DocumentPickerEvent
    object PickerResumed : DocumentPickerEvent
    /**
     * Carries the chosen image as a File, with no reading or checking done here.
     */
    data class OnDocumentImageSelected(val file: File) : DocumentPickerEvent

    object ImageRemoved : DocumentPickerEvent

    data class OnImagePickerRequested(val documentId: String) : DocumentPickerEvent

    // Initialisation
    data class OnInitialized(
        val documentsUsage: DocumentFlowType,
        val documentType: DocumentType2,
        val allowSkip: Boolean,
        val warnSave: Boolean
    ) : DocumentPickerEvent

    object ImageUploadStarted : DocumentPickerEvent
    object ImageUploadRetried : DocumentPickerEvent
}
