package seat.code.galnotec.api.kyc.model

import moe.banana.jsonapi2.JsonApi as g_2
import moe.banana.jsonapi2.Resource as p_2

@g_2(type = "supported-documents")
data class KycSupportedDocumentsApiModel(
    val documents: List<SupportedDocument> = emptyList()
) : p_2() {
    /**
     * Any flag left unset reads as false, meaning unsupported; issuingCountry may be null.
     */
    data class SupportedDocument(
        val issuingCountry: String? = null,
        val idCardSupported: Boolean = false,
        val passportSupported: Boolean = false,
        val drivingLicenseSupported: Boolean = false
    )
}
