/*
 * Serializable settings per document type: editable, optional, and verification status.
 */
package app.profile

import java.io.Serializable

data class ProfileDocumentConfiguration(
    val type: DocumentType2,
    val editable: Boolean,
    val optional: Boolean,
    val status: VerificationStatus,
) : Serializable
