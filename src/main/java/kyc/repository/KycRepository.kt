/*
 * Declares the suspending KYC operations: listing requested processes, getting a token for a
 * reason and document list, completing the process, and fetching supported documents, each
 * returning a Result2 of error and value.
 */
package kyc.repository

import app.kyc.DocumentFlowReason
import app.kyc.KycDocumentType
import app.kyc.KycFlowStep
import app.kyc.KycSupportedDocument
import app.kyc.DocumentKind as KycTokenError
import app.kyc.DocumentDecision as RequestedKycProcessesError
import result.Result2 as Result

interface KycRepository {

    suspend fun getRequestedKycProcesses(): Result<RequestedKycProcessesError, Unit>
    suspend fun getKycToken(usage: DocumentFlowReason, processDocuments: List<KycDocumentType>): Result<KycTokenError, String>
    suspend fun completedKycProcess(): Result<KycFlowStep, Unit>
    /**
     * The error side is typed Any, so callers cannot match failures to a specific type.
     */
    suspend fun getSupportedKycDocuments(): Result<Any, List<KycSupportedDocument>>
}
