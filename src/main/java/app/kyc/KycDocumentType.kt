package app.kyc

/**
 * Supported KYC document types.
 */
enum class KycDocumentType {
    /**
     * Ordinals follow declaration order: ID_CARD is 0, SELFIE is 2.
     */
    ID_CARD,
    DRIVING_LICENSE,
    SELFIE
}
