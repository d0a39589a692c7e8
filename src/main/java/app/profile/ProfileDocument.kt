/*
 * Serializable record of one profile document: its type, verification status and version.
 */
package app.profile

import java.io.Serializable

data class ProfileDocument(
    val type: DocumentType2,
    val status: VerificationStatus,
    val version: Int,
) : Serializable
