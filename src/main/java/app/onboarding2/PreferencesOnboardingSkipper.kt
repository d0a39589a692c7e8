/*
 * Records an onboarding skip in app preferences for a vehicle and step.
 */
package app.onboarding2

import app.common.Completed
import app.offline.AppPreferencesStore
import app.onboarding.model.OnboardingFailure
import app.onboarding.model.SkipOnboardingParams
import result.Result2
import result.success

class PreferencesOnboardingSkipper(private val appPreferences: AppPreferencesStore) :
    OnboardingSkipper {

    override fun skipOnboarding(skipOnboardingParams: SkipOnboardingParams): Result2<OnboardingFailure, Completed> {
        // All three params values go to the store unchanged.
        appPreferences.setSkipOnboarding(
            skipOnboardingParams.vehicleId,
            skipOnboardingParams.stepId,
            skipOnboardingParams.skipped
        )
        // Success is returned unconditionally; nothing from the store call is checked, so a
        // problem there could only surface as an exception.
        return success(Completed)
    }
}
