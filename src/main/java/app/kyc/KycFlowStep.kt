package app.kyc

/**
 * Defines the steps in the KYC (Know Your Customer) flow.
 */
sealed interface KycFlowStep {

    /**
     * Objects hold no data, so each step is one shared instance.
     */
    object ConsentStep : KycFlowStep

    object ReviewStep : KycFlowStep
}
