package app.onboarding.model

import app.mobility.VehicleType

/** Which onboarding to load: the vehicle's kind and its step code (the vehicle's model). */
data class OnboardingRequest(val vehicleType: VehicleType, val step: String)

/** One page of a vehicle's onboarding: its image address, title and text. */
data class OnboardingPage(
    val imageUrl: String,
    val title: String,
    val description: String,
    val vehicleType: VehicleType,
    val isLastPage: Boolean = false,
    val showArrow: Boolean = false,
    val skipEnabled: Boolean = true,
    val autoAdvance: Boolean = true,
    val isDriverLicenseStep: Boolean = false
)

sealed class OnboardingFailure {
    object NotFound : OnboardingFailure()
    object Unexpected : OnboardingFailure()
}

sealed class OnboardingError {
    object UnknownBookingError : OnboardingError()
    object InvalidBookingError : OnboardingError()
}

/** The vehicle an onboarding is shown for. */
data class OnboardingVehicle(val id: String, val vehicleType: VehicleType, val vehicleModel: String)

/** The skip choice stored under the vehicle kind and model (see AppPreferencesStore.setSkipOnboarding). */
data class SkipOnboardingParams(val vehicleId: String, val stepId: String, val skipped: Boolean)
