/*
 * Holds whether KYC is enabled, with a shared DISABLED preset set to false.
 */
package app.documents2

data class DocumentsManagerUiState(val isKycEnabled: Boolean) {
    companion object {
        val DISABLED = DocumentsManagerUiState(isKycEnabled = false)
    }
}
