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
