/*
 * Converts persisted document types back to domain types one to one, reversing
 * toPersistedDocumentType, so a stored value keeps its meaning.
 */
package app.config.mapping

import app.projectconfig.domain.DocumentType2
import seat.code.galnotec.storage.model.PersistedDocumentType

fun PersistedDocumentType.toDomainDocumentType(): DocumentType2 {
    return when(this) {
        PersistedDocumentType.ID_CARD -> DocumentType2.ID_CARD
        PersistedDocumentType.DRIVING_LICENSE -> DocumentType2.DRIVING_LICENSE
        PersistedDocumentType.SELF_PORTRAIT -> DocumentType2.SELF_PORTRAIT
        PersistedDocumentType.SIGNED_LETTER -> DocumentType2.SIGNED_LETTER
        PersistedDocumentType.UNKNOWN -> DocumentType2.UNKNOWN
    }
}
