/*
 * Passes on the repository's completed-process result unchanged: a KycFlowStep on failure, or Unit
 * on success.
 */
package app.kyc2

import result.Result2
import app.kyc.KycFlowStep
import kyc.repository.KycRepository

internal class GetKycStatusUseCase(
    private val kycRepository: KycRepository,
) {

    suspend operator fun invoke(): Result2<KycFlowStep, Unit> {
        return kycRepository.completedKycProcess()
    }
}
