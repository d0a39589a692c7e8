/*
 * Events for a multi-document flow: starting, retrying and completing it, plus skip and upload
 * outcomes carrying the affected document type.
 */
package app.documents2

import app.projectconfig.domain.DocumentType2

internal sealed interface DocumentEvent {

    data class DocumentSkipped(val documentType: DocumentType2) : DocumentEvent
    data class DocumentUploaded(val documentType: DocumentType2) : DocumentEvent
    object DocumentsStarted : DocumentEvent
    object DocumentsCompleted : DocumentEvent
    object DocumentsRetried : DocumentEvent
}
