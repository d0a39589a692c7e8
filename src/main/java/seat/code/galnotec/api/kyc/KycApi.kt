/*
 * Contract for the KYC operations: get process info for a usage and a list of documents, complete
 * a process by id, and list requested processes and supported documents.
 */
package seat.code.galnotec.api.kyc

import seat.code.galnotec.api.kyc.model.KycProcessApiModel
import seat.code.galnotec.api.kyc.model.KycProcessesApiModel.ProcessDocument
import seat.code.galnotec.api.kyc.model.KycProcessesApiModel.Usage
import seat.code.galnotec.api.kyc.model.KycProcessesInfoApiModel
import seat.code.galnotec.api.kyc.model.KycSupportedDocumentsApiModel

interface KycApi {

    fun getKycProcessInfo(
        usage: Usage,
        processDocuments: List<ProcessDocument>,
    ): KycProcessesInfoApiModel

    fun completeKycProcess(processId: String)

    fun getRequestedKycProcesses(): KycProcessApiModel

    fun getSupportedKycDocuments(): KycSupportedDocumentsApiModel
}
