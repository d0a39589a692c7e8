/*
 * Holds the requested document types and their usage, and derives the flow type once at
 * construction.
 */
package app.documents.ui

import app.document2.DocumentFlowType
import app.document3.toDocumentStep
import document.DocumentRequestType

data class UploadDocumentsByTypeInputScreenData(
    val documentsType: List<String>,
    val usage: DocumentRequestType
) {
    val usageType: DocumentFlowType = usage.toDocumentStep()
}
