/*
 * Builds the list of documents a KYC process must collect from the caller's flags. It then asks
 * the repository for a KYC token that covers those documents and the given usage.
 */
package app.kyc2

import result.Result2
import app.kyc.DocumentFlowReason
import app.kyc.DocumentKind
import app.kyc.KycDocumentType
import kyc.repository.KycRepository

internal class RequiredDocumentsUseCase(
    private val kycRepository: KycRepository,
) {
    data class Params(
        val usage: DocumentFlowReason,
        val isIdentityRequired: Boolean,
        val isDriverLicenseRequired: Boolean,
    )

    suspend operator fun invoke(params: Params): Result2<DocumentKind, String> {
        /**
         * The order is ID card, then driving licence, then selfie. The selfie is always added, so
         * when both flags are false the list holds only SELFIE.
         */
        val requiredDocuments = mutableListOf<KycDocumentType>().apply {
            if (params.isIdentityRequired) {
                add(KycDocumentType.ID_CARD)
            }
            if (params.isDriverLicenseRequired) {
                add(KycDocumentType.DRIVING_LICENSE)
            }
            add(KycDocumentType.SELFIE)
        }.toList()

        return kycRepository.getKycToken(
            usage = params.usage,
            processDocuments = requiredDocuments,
        )
    }
}
