/*
 * Contract for recording an onboarding skip, reporting Completed or an OnboardingFailure.
 */
package app.onboarding2

import app.common.Completed
import app.onboarding.model.OnboardingFailure
import app.onboarding.model.SkipOnboardingParams
import result.Result2

interface OnboardingSkipper {
    fun skipOnboarding(skipOnboardingParams: SkipOnboardingParams): Result2<OnboardingFailure, Completed>
}
