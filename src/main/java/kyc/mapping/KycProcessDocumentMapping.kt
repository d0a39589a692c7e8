/*
 * Converts the app's KYC document type into the API's process document value.
 */
package kyc.mapping

import app.kyc.KycDocumentType
import seat.code.galnotec.api.kyc.model.KycProcessesApiModel

/**
 * The when has no else branch, so any new type must be mapped here before the code compiles.
 */
fun KycDocumentType.toProcessDocument(): KycProcessesApiModel.ProcessDocument = when (this) {
    KycDocumentType.ID_CARD -> KycProcessesApiModel.ProcessDocument.ID_CARD
    KycDocumentType.DRIVING_LICENSE -> KycProcessesApiModel.ProcessDocument.DRIVING_LICENSE
    KycDocumentType.SELFIE -> KycProcessesApiModel.ProcessDocument.SELFIE
}
