/*
 * Turns the API's supported-documents model into app KycSupportedDocument values, one for each
 * entry that has an issuing country.
 */
package kyc.mapping

import app.kyc.KycSupportedDocument
import seat.code.galnotec.api.kyc.model.KycSupportedDocumentsApiModel

fun KycSupportedDocumentsApiModel.toSupportedDocuments(): List<KycSupportedDocument> =
    documents
        .mapNotNull { document ->
            val issuingCountry = document.issuingCountry ?: return@mapNotNull null
            KycSupportedDocument(
                issuingCountry = issuingCountry,
                idCardSupported = document.idCardSupported,
                passportSupported = document.passportSupported,
                drivingLicenseSupported = document.drivingLicenseSupported,
            )
        }
