/*
 * Defines the user actions and provider callbacks a KYC screen reacts to. Objects carry no data,
 * while data classes carry initialization results, a provider error, a chosen issuing country or a
 * chosen identity document type.
 */
package kyc2

import app.kyc.DocumentFlowReason
import kyc3.DocumentType2 as DocumentType
import kyc3.KycDocumentIssuingCountry
import kyc3.KycState

sealed interface KycScreenEvent {

    object StartVerification : KycScreenEvent

    /**
     * Sent once setup completes, with the document list and the reason the flow was started.
     */
    data class OnInitialized(val documents: List<String>, val kycUsage: DocumentFlowReason) : KycScreenEvent

    object Back : KycScreenEvent

    object Confirm : KycScreenEvent

    object Cancel : KycScreenEvent

    object Continue : KycScreenEvent

    object Close : KycScreenEvent

    /**
     * Wraps the provider's failure as a KycState for the screen to handle.
     */
    data class OnKycProviderError(val error: KycState):
        KycScreenEvent

    object Restart: KycScreenEvent

    data class OnIdentificationDocumentIssuingCountrySelected(val document: KycDocumentIssuingCountry) :
        KycScreenEvent

    data class OnDriverLicenseDocumentIssuingCountrySelected(val document: KycDocumentIssuingCountry) :
        KycScreenEvent

    data class OnIdentificationDocumentTypeSelected(val identityDocumentType: DocumentType) :
        KycScreenEvent

    object Submit: KycScreenEvent
    object Skip: KycScreenEvent

}
