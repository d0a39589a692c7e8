package app.kyc

/**
 * Represents the two possible decisions in the document processing flow.
 */
sealed interface DocumentDecision {

    /**
     * Being sealed, implementations are limited to this package and module.
     */
    object ApproveStep : DocumentDecision

    object RejectStep : DocumentDecision
}
