/*
 * UI state for document registration, holding a loading flag, an optional set of missing document
 * types and an optional error.
 */
package app.documents2

import app.projectconfig.domain.DocumentType2

data class RegisterDocumentsUiState(
    val isLoading: Boolean,
    val missingDocumentsType: Set<DocumentType2>?,
    val error: RegisterDocumentsError?
) {
    /**
     * Set in the class body, so it is left out of equals and copy parameters; true for both a null
     * and an empty set.
     */
    val missingDocumentsEmpty: Boolean = missingDocumentsType.isNullOrEmpty()
    /**
     * Follows the set's iteration order; null when the set is null or empty.
     */
    val firstMissingDocumentType: DocumentType2? = missingDocumentsType?.firstOrNull()

    companion object {
        val initial = RegisterDocumentsUiState(
            isLoading = true,
            missingDocumentsType = null,
            error = null
        )
    }
}
