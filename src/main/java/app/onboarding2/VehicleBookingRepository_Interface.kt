/*
 * Contract for loading the onboarding vehicle by mobility-options id or from the current booking,
 * failing with an OnboardingError.
 */
package app.onboarding2

import app.onboarding.model.OnboardingError
import app.onboarding.model.OnboardingVehicle
import result.Result2

interface VehicleBookingRepository_Interface {
    fun fetchVehicleOptions(vehicleOptionsId: String): Result2<OnboardingError, OnboardingVehicle>
    fun fetchCurrentBooking(): Result2<OnboardingError, OnboardingVehicle>
}
