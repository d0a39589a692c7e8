/*
 * Converts API document types to domain types one to one, except ID_CARD_BACK, which has no domain
 * counterpart and becomes UNKNOWN just as UNKNOWN does.
 */
package app.config.mapping

import app.projectconfig.domain.DocumentType2
import seat.code.galnotec.api.projectconfiguration.model.DocumentTypeApiModel

fun DocumentTypeApiModel.toDomainDocumentType() = when(this) {
    DocumentTypeApiModel.ID_CARD -> DocumentType2.ID_CARD
    DocumentTypeApiModel.DRIVING_LICENSE -> DocumentType2.DRIVING_LICENSE
    DocumentTypeApiModel.SELF_PORTRAIT -> DocumentType2.SELF_PORTRAIT
    DocumentTypeApiModel.SIGNED_LETTER -> DocumentType2.SIGNED_LETTER
    DocumentTypeApiModel.ID_CARD_BACK -> DocumentType2.UNKNOWN
    DocumentTypeApiModel.UNKNOWN -> DocumentType2.UNKNOWN
}
