package app.kyc

/**
 * Kinds of documents that can be submitted for identity verification.
 */
sealed interface DocumentKind {

    /**
     * A when over this sealed interface must cover all six objects.
     */
    object PassportKind: DocumentKind

    object IdCardKind: DocumentKind

    object SelfieKind: DocumentKind

    object LicenseKind: DocumentKind

    object UtilityBillKind: DocumentKind

    object BankStatementKind: DocumentKind
}
