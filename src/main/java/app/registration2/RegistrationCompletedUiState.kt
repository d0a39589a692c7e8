package app.registration2

/**
 * Being a data class, updates produce new instances through copy.
 */
data class RegistrationCompletedUiState(

    val isLoading: Boolean,

    val areStepsReadyToBeShown: Boolean,

    val isPaymentStepVisible: Boolean,

    val isPendingDocumentsStepVisible: Boolean,

    val isProfileStepVisible: Boolean,

    val isProfileVerified: Boolean,

    val bannerType: BannerType
) {
    /** What the screen shows: the steps once loaded, the profile step, the documents step (checked once the profile is verified), the payment step. */
    val isComplete: Boolean get() = isProfileVerified
    val showContent: Boolean get() = areStepsReadyToBeShown
    val showSecondStep: Boolean get() = isProfileStepVisible
    val showThirdStep: Boolean get() = isPendingDocumentsStepVisible
    val showFourthStep: Boolean get() = isPaymentStepVisible

    enum class BannerType {
        DOCUMENTS, NONE
    }

    companion object {
        /**
         * Starts loading, with steps not ready, every step hidden, profile unverified and no
         * banner.
         */
        val initialState = RegistrationCompletedUiState(
            isLoading = true,
            areStepsReadyToBeShown = false,
            isPaymentStepVisible = false,
            isPendingDocumentsStepVisible = false,
            isProfileStepVisible = false,
            isProfileVerified = false,
            bannerType = BannerType.NONE
        )
    }

}
