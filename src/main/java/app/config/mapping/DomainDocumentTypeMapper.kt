/*
 * Converts domain document types to the persisted storage type one to one, the inverse of the
 * persisted-to-domain mapping, so both must change together.
 */
package app.config.mapping

import app.projectconfig.domain.DocumentType2
import seat.code.galnotec.storage.model.PersistedDocumentType

fun DocumentType2.toPersistedDocumentType(): PersistedDocumentType {
    return when(this) {
        DocumentType2.ID_CARD -> PersistedDocumentType.ID_CARD
        DocumentType2.DRIVING_LICENSE -> PersistedDocumentType.DRIVING_LICENSE
        DocumentType2.SELF_PORTRAIT -> PersistedDocumentType.SELF_PORTRAIT
        DocumentType2.SIGNED_LETTER -> PersistedDocumentType.SIGNED_LETTER
        DocumentType2.UNKNOWN -> PersistedDocumentType.UNKNOWN
    }
}
