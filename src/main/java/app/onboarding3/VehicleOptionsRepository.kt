/*
 * Contract for fetching onboarding vehicle data, either by an options id or without one, with
 * failures typed as OnboardingError.
 */
package app.onboarding3

import result.Result2
import app.onboarding.model.OnboardingError
import app.onboarding.model.OnboardingVehicle

interface VehicleOptionsRepository {
    fun getVehicleOptions(vehicleOptionsId: String): Result2<OnboardingError, OnboardingVehicle>

    fun getAllVehicleOptions(): Result2<OnboardingError, OnboardingVehicle>
}
