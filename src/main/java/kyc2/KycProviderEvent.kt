package kyc2

import deeplink.DeepLinkRequest
import kyc3.DocumentType2 as DocumentType

/**
 * Events exchanged with the external KYC provider flow.
 */
sealed interface KycProviderEvent {

    /**
     * Data needed to initialize the KYC provider.
     *
     * @property kycToken KYC token of the user
     * @property isIdentityDocumentRequired whether the user shall be asked to provide an identity document
     * @property identityIssuingCountryCode country code of the identity document issuer, if any
     * @property identityDocumentType type of the identity document, if any
     * @property isDriverLicenseDocumentRequired whether the user shall be asked to provide a driver license document
     * @property driverLicenseIssuingCountryCode country code of the driver license issuer, if any
     */
    data class InitializeKycProvider(
        val kycToken: String,
        val isIdentityDocumentRequired: Boolean,
        val identityIssuingCountryCode: String?,
        val identityDocumentType: DocumentType?,
        val isDriverLicenseDocumentRequired: Boolean,
        val driverLicenseIssuingCountryCode: String?
    ) : KycProviderEvent

    /**
     * Starts the provider for the given user.
     */
    data class LaunchKycProvider(val userId: String) : KycProviderEvent

    object Continue: KycProviderEvent

    /**
     * The event carries a function, not a ready request, so the handler supplies the handle and
     * gets back the deep link to follow.
     */
    data class NavigateToNextStep(
        val navigationCommand: (handle: String) -> DeepLinkRequest
    ) : KycProviderEvent

    /**
     * Retry and Back carry no data; every instance is the same object.
     */
    object Retry: KycProviderEvent
    object Back: KycProviderEvent

}
