/*
 * Holds the state of a screen that uploads documents one at a time: the chosen document type, the
 * configured documents, the files already attached (keyed by document id), and flags for loading,
 * skipping, warnings and errors. Its two query methods compare the configuration list against the
 * image map. The empty companion value is a starting state with nothing configured and every flag
 * off.
 */
package app.documents2

import app.document2.DocumentConfiguration
import app.document2.DocumentFlowType
import app.projectconfig.domain.DocumentType2
import java.io.File

data class UploadSingleDocumentUiState(
    val documentType: DocumentType2?,
    val allowedSkip: Boolean?,
    val hasToWarnSave: Boolean,
    val isLoading: Boolean,
    val isRegistrationProcess: Boolean,
    val documentsConfiguration: List<DocumentConfiguration>,
    val documentImageMap: Map<String, File>,
    val selectedDocumentId: String?,
    val isDocumentUploaded: Boolean,
    val documentsUsage: DocumentFlowType?,
    val error: DocumentsDestination?

) {

    // Skipping needs every configured document to be optional and skipping to be allowed.
    fun canSkip(): Boolean {

        // An empty configuration list passes this check, so skipping then depends only on
        // allowedSkip; a null allowedSkip counts as not allowed.
        if (!documentsConfiguration.map { it.isOptional }.all { it })
            return false
        else return this.allowedSkip == true
    }

    fun areAllDocumentsUploaded(): Boolean {
        val documentIds = documentsConfiguration.map { it.documentId }
        val uploadedIds = documentImageMap.keys
        // Extra keys in the image map are ignored, and with no configured documents this returns
        // true.
        return uploadedIds.containsAll(documentIds)
    }


    companion object {
        val empty = UploadSingleDocumentUiState(
            documentType = null,
            allowedSkip = null,
            hasToWarnSave = false,
            isLoading = false,
            isRegistrationProcess = false,
            documentsConfiguration = emptyList(),
            documentImageMap = emptyMap(),
            selectedDocumentId = null,
            isDocumentUploaded = false,
            documentsUsage = null,
            error = null
        )
    }
}
