/*
 * Contract for KYC calls: getting a process token for a usage and a document list, checking
 * requested processes, listing supported documents, and completing a process by id. Each method
 * returns an Arrow Either with the failure on the left.
 */
package kyc

import app.kyc.DocumentDecision
import app.kyc.DocumentFlowReason
import app.kyc.DocumentKind
import app.kyc.KycDocumentType
import app.kyc.KycFlowStep
import app.kyc.KycSupportedDocument
import arrow.core.Either
import kyc3.KycProcessInfo

interface KycRepository {
    fun getKycToken(kycUsage: DocumentFlowReason, processDocuments: List<KycDocumentType>): Either<DocumentKind, KycProcessInfo>

    fun getRequestedKycProcesses(): Either<DocumentDecision, Unit>

    fun getSupportedKycDocuments(): Either<Any, List<KycSupportedDocument>>

    fun completeProcess(processId: String): Either<KycFlowStep, Unit>
}
