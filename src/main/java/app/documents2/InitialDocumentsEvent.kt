/*
 * Events for the initial documents step: start, per-type skip or upload, and initialisation with
 * document types given as plain strings rather than DocumentType2.
 */
package app.documents2

import app.projectconfig.domain.DocumentType2

sealed interface InitialDocumentsEvent {
    object InitialStarted : InitialDocumentsEvent
    data class OnDocumentTypeSkipped(val documentType: DocumentType2) : InitialDocumentsEvent
    data class OnDocumentTypeUploaded(val documentType: DocumentType2) : InitialDocumentsEvent
    data class OnInitialized(val documentsType: List<String>) : InitialDocumentsEvent
}
