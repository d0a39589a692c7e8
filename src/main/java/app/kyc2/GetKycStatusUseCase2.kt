/*
 * Fetches the supported KYC documents from the repository and converts the repository result to an
 * Either.
 */
package app.kyc2

import arrow.core.Either
import app.kyc.KycSupportedDocument
import kyc.repository.KycRepository
import result.toEither

class GetKycStatusUseCase2(private val kycRepository: KycRepository) {
    suspend fun fetchKycData(): Either<Any, List<KycSupportedDocument>> =
        kycRepository.getSupportedKycDocuments().toEither()
}
