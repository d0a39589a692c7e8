package com.welnolin.idcheckio.sdk.bean

import com.welnolin.idcheckio.sdk.interfaces.cis.CISType

/**
 * The kinds of document the SDK captures, each with the CIS type it is filed under and the
 * [Profile] of parameters it accepts.
 */
enum class DocumentType(val cisType: CISType?, val profile: Profile) : IDocumentType {
    DISABLED(null, Profile()),
    ID(CISType.ID, Profile()),
    PASSPORT(CISType.ID, Profile()),
    A4(CISType.OTHER, Profile()),
    PHOTO(CISType.OTHER, Profile()),
    SELFIE(CISType.PORTRAIT, Profile()),
    LIVENESS(CISType.LIVENESS, Profile()),
    FRENCH_HEALTH_CARD(CISType.OTHER, Profile()),
    BANK_CHECK(CISType.CHEQUE, Profile()),
    VEHICLE_REGISTRATION(CISType.CAR_REGISTRATION, Profile());

    /**
     * The parameters a document type takes (an empty set: all of them), and the extra parameters it
     * needs or refuses.
     */
    class Profile(
        private val parameters: Set<EnumParameters> = emptySet(),
        val extraParamsMandatory: List<IEnumExtraParameters> = emptyList(),
        val extraParamsForbidden: List<IEnumExtraParameters> = emptyList()
    ) {
        fun isPresent(key: EnumParameters): Boolean = parameters.isEmpty() || key in parameters
    }
}
