/*
 * Turns a remote document part, together with the document it belongs to, into a
 * DocumentConfiguration. The part's name supplies both the id and the side type. The parent
 * document supplies the parent type and both flags. Unmatched names and remote types become
 * UNKNOWN instead of failing.
 */
package app.document2

import app.projectconfig.domain.DocumentType2 as RemoteDocumentType2
import app.projectconfig.domain.RemoteProjectConfigurationDocumentItem
import app.projectconfig.domain.RemoteProjectConfigurationDocumentPartItem

fun RemoteProjectConfigurationDocumentPartItem.toDocumentConfiguration(
    remoteAppConfigurationDocument: RemoteProjectConfigurationDocumentItem
): DocumentConfiguration {
    // A null name gives an empty id and type UNKNOWN.
    return DocumentConfiguration(
        id = name ?: "",
        type = name.toDocumentType(),
        parentType = remoteAppConfigurationDocument.type.toParentType(),
        optional = remoteAppConfigurationDocument.optional,
        visibleInRegistration = remoteAppConfigurationDocument.visibleInRegistration
    )
}

/**
 * Exact, case-sensitive match: for example "idCard" gives ID_CARD, while "IdCard" or null gives
 * UNKNOWN.
 */
private fun String?.toDocumentType(): DocumentType2 {
    return when (this) {
        "idCard" -> DocumentType2.ID_CARD
        "drivingLicenseFrontSide" -> DocumentType2.DRIVING_LICENSE_FRONT
        "drivingLicenseBackSide" -> DocumentType2.DRIVING_LICENSE_BACK
        "selfPortrait" -> DocumentType2.SELF_PORTRAIT
        "signedLetter" -> DocumentType2.SIGNED_LETTER
        "idCardBackside" -> DocumentType2.ID_CARD_BACK
        else -> DocumentType2.UNKNOWN
    }
}

/**
 * Null, and any remote constant not listed here, map to UNKNOWN.
 */
private fun RemoteDocumentType2?.toParentType(): ParentDocumentType {
    return when (this) {
        RemoteDocumentType2.ID_CARD -> ParentDocumentType.ID_CARD
        RemoteDocumentType2.DRIVING_LICENSE -> ParentDocumentType.DRIVING_LICENSE
        RemoteDocumentType2.SELF_PORTRAIT -> ParentDocumentType.SELF_PORTRAIT
        RemoteDocumentType2.SIGNED_LETTER -> ParentDocumentType.SIGNED_LETTER
        else -> ParentDocumentType.UNKNOWN
    }
}
