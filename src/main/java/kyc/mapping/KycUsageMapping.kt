/*
 * Translates the reason a document flow started into the API usage constant of the same name.
 */
package kyc.mapping

import app.kyc.DocumentFlowReason
import seat.code.galnotec.api.kyc.model.KycProcessesApiModel

/**
 * The when has no else branch, so a new DocumentFlowReason must be mapped here before the code
 * compiles.
 */
fun DocumentFlowReason.toUsage(): KycProcessesApiModel.Usage = when (this) {
    DocumentFlowReason.REGISTRATION -> KycProcessesApiModel.Usage.REGISTRATION
    DocumentFlowReason.ADD_SERVICE_DOCUMENTS -> KycProcessesApiModel.Usage.ADD_SERVICE_DOCUMENTS
    DocumentFlowReason.REPLACE_DOCUMENTS -> KycProcessesApiModel.Usage.REPLACE_DOCUMENTS
    DocumentFlowReason.REUPLOAD_DOCUMENTS -> KycProcessesApiModel.Usage.REUPLOAD_DOCUMENTS
}
