/*
 * UI state for uploading documents by type, holding a loading flag, an ordered list of missing
 * types and an optional error.
 */
package app.documents2

import app.projectconfig.domain.DocumentType2

data class UploadDocumentsByTypeUiState(
    val isLoading: Boolean,
    val missingDocumentsType: List<DocumentType2>?,
    val error: UploadDocumentsError?
) {
    /**
     * Set in the class body, so it is left out of equals and copy parameters; true for both a null
     * and an empty list.
     */
    val missingDocumentsEmpty: Boolean = missingDocumentsType.isNullOrEmpty()
    /**
     * The list's first element, for example A for [A, B]; null when the list is null or empty.
     */
    val firstMissingDocumentType: DocumentType2? = missingDocumentsType?.firstOrNull()

    companion object {
        val initial = UploadDocumentsByTypeUiState(
            isLoading = true,
            missingDocumentsType = null,
            error = null
        )
    }
}
