package app.documents2

import app.projectconfig.domain.DocumentType2

sealed interface DocumentTypeEvent {
    object DocumentTypeStarted : DocumentTypeEvent
    /**
     * Skip and upload both carry the type so handlers know which document changed.
     */
    data class OnDocumentTypeSkipped(val documentType: DocumentType2) : DocumentTypeEvent
    data class OnDocumentTypeUploaded(val documentType: DocumentType2) : DocumentTypeEvent
    object DocumentTypeRetried : DocumentTypeEvent
    /** Skips the type shown first; with none left to show, registration goes on. */
    object SkipCurrentDocType : DocumentTypeEvent
}
