/*
 * Contract for turning an OnboardingRequest into ordered OnboardingPage lists or an
 * OnboardingFailure.
 */
package app.onboarding2

import app.onboarding.model.OnboardingFailure
import app.onboarding.model.OnboardingPage
import app.onboarding.model.OnboardingRequest
import result.Result2

interface OnboardingSource {
    fun loadSteps(requestParams: OnboardingRequest): Result2<OnboardingFailure, List<OnboardingPage>>
}
