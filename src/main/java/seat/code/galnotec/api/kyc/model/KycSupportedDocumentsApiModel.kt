/*
 * JSON:API resource of type supported-documents that lists which document kinds each issuing
 * country accepts.
 */
package seat.code.galnotec.api.kyc.model

import moe.banana.jsonapi2.JsonApi
import moe.banana.jsonapi2.Resource

@JsonApi(type = "supported-documents")
data class KycSupportedDocumentsApiModel(
    val documents: List<SupportedDocument> = emptyList()
) : Resource() {
    data class SupportedDocument(
        val issuingCountry: String? = null,
        val idCardSupported: Boolean = false,
        val passportSupported: Boolean = false,
        val drivingLicenseSupported: Boolean = false
    )
}
