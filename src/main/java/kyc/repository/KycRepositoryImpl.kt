/*
 * Implements KycRepository by running each call to the kyc.KycRepository data source on an
 * injectable dispatcher, Dispatchers.IO by default, and converting each response with toResult2.
 * getKycToken stores the id from a successful response and returns only the token string.
 * completedKycProcess reads that stored id, so it depends on an earlier successful getKycToken.
 * Without a stored id it returns failure(KycFlowStep.ReviewStep) and skips the data source.
 */
package kyc.repository

import kyc.KycRepository as KycDataSource
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.kyc.DocumentFlowReason
import app.kyc.KycDocumentType
import app.kyc.KycFlowStep
import app.kyc.KycSupportedDocument
import app.kyc.DocumentKind as KycTokenError
import app.kyc.DocumentDecision as RequestedKycProcessesError
import result.Result2 as Result
import result.failure
import result.toResult2

internal class KycRepositoryImpl(
    private val kycDataSource: KycDataSource,
    private val dispatcherIo: CoroutineDispatcher = Dispatchers.IO
) : KycRepository {

    // Id returned with the last token, needed to complete the KYC process
    private var token: String? = null

    override suspend fun getRequestedKycProcesses(): Result<RequestedKycProcessesError, Unit> {
        return withContext(dispatcherIo) { kycDataSource.getRequestedKycProcesses().toResult2()}
    }

    override suspend fun getKycToken(usage: DocumentFlowReason, processDocuments: List<KycDocumentType>): Result<KycTokenError, String> {
        return withContext(dispatcherIo) {
            when (val response = kycDataSource.getKycToken(usage, processDocuments).toResult2()) {
                is Result.Success -> {
                    // Each success overwrites the id. A failed call leaves the earlier id in
                    // place, so completion would use that older id.
                    token = response.value.id
                    Result.Success(response.value.token)
                }
                is Result.Failure -> response
            }
        }
    }

    override suspend fun getSupportedKycDocuments(): Result<Any, List<KycSupportedDocument>> {
        return withContext(dispatcherIo) {
            kycDataSource.getSupportedKycDocuments().toResult2()
        }
    }

    override suspend fun completedKycProcess(): Result<KycFlowStep, Unit> {
        return withContext(dispatcherIo) {
            token?.let {
                kycDataSource.completeProcess(it).toResult2()
            } ?: failure(KycFlowStep.ReviewStep)

        }
    }
}
