/*
 * Reports whether any requested KYC process exists by asking the repository for requested
 * processes and turning the outcome into a Boolean or an error.
 */
package app.kyc2

import result.Result2
import result.failure
import result.success
import app.kyc.DocumentDecision
import app.kyc.ProfileSection
import kyc.repository.KycRepository

internal class ExitsAnyRequestedKycProcessUseCase(
    private val kycProcessRepository: KycRepository,
) {
    suspend operator fun invoke(): Result2<Any, Boolean> {
        // Any successful fetch counts as true, whatever it contains, and a failure is split by its
        // DocumentDecision value.
        return when (val result = kycProcessRepository.getRequestedKycProcesses()) {
            is Result2.Success -> success(true)
            is Result2.Failure -> {
                when (result.value) {
                    // An ApproveStep failure is passed on as a failure carrying ProfileSection
                    // instead of a false answer.
                    DocumentDecision.ApproveStep -> failure(ProfileSection)
                    // No requested process exists
                    DocumentDecision.RejectStep -> success(false)
                }
            }
        }
    }
}
