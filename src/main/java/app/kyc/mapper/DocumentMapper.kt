/*
 * Converts one remote configuration document item into a RemoteDocumentConfiguration, copying the
 * registration visibility flag and translating the document type case by case.
 */
package app.kyc.mapper

import app.kyc.RemoteDocumentConfiguration
import app.kyc.RemoteDocumentConfiguration.DocumentParentType
import app.projectconfig.domain.DocumentType2
import app.projectconfig.domain.RemoteProjectConfigurationDocumentItem

/** A document of the remote project configuration as the KYC flow asks for it. */
object DocumentMapper {
    /**
     * A missing name becomes an empty id, and a null type maps to UNKNOWN just like
     * DocumentType2.UNKNOWN; the when has no else, so it stays exhaustive and a new type value
     * must be mapped before this compiles.
     */
    fun map(document: RemoteProjectConfigurationDocumentItem) = RemoteDocumentConfiguration(
        id = document.name.orEmpty(),
        parentType = when (document.type) {
            DocumentType2.ID_CARD -> DocumentParentType.ID_CARD
            DocumentType2.DRIVING_LICENSE -> DocumentParentType.DRIVING_LICENSE
            DocumentType2.SELF_PORTRAIT -> DocumentParentType.SELF_PORTRAIT
            DocumentType2.SIGNED_LETTER -> DocumentParentType.SIGNED_LETTER
            DocumentType2.UNKNOWN, null -> DocumentParentType.UNKNOWN
        },
        visibleInRegistration = document.visibleInRegistration,
    )
}
