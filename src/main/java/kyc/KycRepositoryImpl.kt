/*
 * Implements KycRepository on top of KycApi. Each method wraps one API call in Either.catch, logs
 * any thrown error, and maps it to a domain value on the left. The token call copies id and token
 * into KycProcessInfo. The other calls pass their result through, and the supported-documents
 * result is converted first. The class keeps no state between calls.
 */
package kyc

import app.error.AppException
import app.error.NetworkError
import app.error.NotFoundError
import app.kyc.DocumentDecision
import app.kyc.DocumentFlowReason
import app.kyc.DocumentKind
import app.kyc.DocumentPolicy
import app.kyc.KycDocumentType
import app.kyc.KycFlowStep
import app.kyc.KycSupportedDocument
import app.kyc.VerificationSection
import arrow.core.Either
import kyc.mapping.toProcessDocument
import kyc.mapping.toSupportedDocuments
import kyc.mapping.toUsage
import kyc3.KycProcessInfo
import logging.Logger
import seat.code.galnotec.api.kyc.KycApi

class KycRepositoryImpl(private val api: KycApi) : KycRepository {
    override fun completeProcess(processId: String): Either<KycFlowStep, Unit> {
        // Any failure, whatever its type, becomes ConsentStep. The logging call also sits inside
        // the catch.
        return Either.catch {
            Logger.info("Completing KYC process with id: $processId")
            api.completeKycProcess(processId)
        }.let { result ->
            result.mapLeft {
                Logger.error("Error completing KYC process: $it")
                KycFlowStep.ConsentStep
            }
        }
    }

    override fun getKycToken(
        kycUsage: DocumentFlowReason,
        processDocuments: List<KycDocumentType>
    ): Either<DocumentKind, KycProcessInfo> {
        return Either.catch {

            // toUsage and toProcessDocument run inside the catch, so an exception thrown while
            // mapping also becomes a left value rather than escaping.
            api.getKycProcessInfo(
                kycUsage.toUsage(),
                processDocuments.map { it.toProcessDocument() }
            )

        }.let { result ->
            result
                .map {
                    KycProcessInfo(
                        id = it.id,
                        token = it.token,
                    )
                }.mapLeft {
                    Logger.error("Error getting KYC token: $it")
                    // Only an AppException yields a code; any other throwable gives null and falls
                    // to else. For example, code "2130" gives PassportKind, while code "2132" or a
                    // non-AppException gives BankStatementKind.
                    when ((it as? AppException)?.code) {
                        "2129" -> DocumentKind.IdCardKind
                        "2130" -> DocumentKind.PassportKind
                        "2131" -> DocumentKind.LicenseKind
                        "2133" -> DocumentKind.UtilityBillKind
                        "2134" -> DocumentKind.SelfieKind
                        else -> DocumentKind.BankStatementKind
                    }
                }
        }
    }

    override fun getRequestedKycProcesses(): Either<DocumentDecision, Unit> {

        // The explicit Unit type makes Kotlin discard whatever the API call returns, so the right
        // side is always Unit.
        return Either.catch<Unit> {
            api.getRequestedKycProcesses()
        }.let { result ->
            result
                .mapLeft {
                    Logger.error("Error getting requested KYC processes: $it")
                    // Only NotFoundError maps to RejectStep; every other failure maps to
                    // ApproveStep.
                    when (it) {
                        is NotFoundError -> DocumentDecision.RejectStep
                        else -> DocumentDecision.ApproveStep
                    }
                }
        }
    }

    override fun getSupportedKycDocuments(): Either<Any, List<KycSupportedDocument>> {
        return Either.catch {
            // toSupportedDocuments runs inside the catch, so a conversion failure is caught and
            // logged like an API failure.
            api.getSupportedKycDocuments().toSupportedDocuments()
        }.let { result ->
            result
                .mapLeft {
                    Logger.error("Error getting supported KYC documents: $it")
                    // NetworkError maps to DocumentPolicy and all other failures map to
                    // VerificationSection, which is why the left type is Any.
                    when (it) {
                        is NetworkError -> DocumentPolicy
                        else -> VerificationSection
                    }
                }
        }
    }
}
