package kyc.repository

import datasource.KycDataSource
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.kyc.DocumentFlowReason
import app.kyc.KycDocumentType
import app.kyc.KycFlowStep
import app.kyc.KycSupportedDocument
import kyc.KycTokenError
import kyc.RequestedKycProcessesError
import result.Result2 as Result
import result.failure

internal class KycRepositoryImpl(
    private val kycDataSource: KycDataSource,
    private val dispatcherIo: CoroutineDispatcher = Dispatchers.IO
) : KycRepository {

    // Id returned with the last token, needed to complete the KYC process
    private var token: String? = null

    override suspend fun getRequestedKycProcesses(): Result<RequestedKycProcessesError, Unit> {
        // Data source calls run on dispatcherIo, which a caller can swap, for example in tests.
        return withContext(dispatcherIo) { kycDataSource.getRequestedKycProcesses()}
    }

    override suspend fun getKycToken(usage: DocumentFlowReason, processDocuments: List<KycDocumentType>): Result<KycTokenError, String> {
        return withContext(dispatcherIo) {
            when (val response = kycDataSource.getKycToken(usage, processDocuments)) {
                is Result.Success -> {
                    // Only a success replaces the stored id. A failure keeps the earlier one, so
                    // completion still uses the last good id.
                    token = response.value.id
                    Result.Success(response.value.token)
                }
                is Result.Failure -> response
            }
        }
    }

    override suspend fun getSupportedKycDocuments(): Result<Any, List<KycSupportedDocument>> {
        return withContext(dispatcherIo) {
            kycDataSource.getSupportedKycDocuments()
        }
    }

    override suspend fun completedKycProcess(): Result<KycFlowStep, Unit> {
        return withContext(dispatcherIo) {
            // With no successful getKycToken call yet, there is no id. Completion then fails with
            // ReviewStep and skips the data source.
            token?.let {
                kycDataSource.completeProcess(it)
            } ?: failure(KycFlowStep.ReviewStep)

        }
    }
}
