/*
 * Contract for loading onboarding pages for a request and for skipping onboarding; loading types
 * its failures as OnboardingFailure, while skipping leaves both result types open.
 */
package app.onboarding3

import result.Result2
import app.onboarding.model.OnboardingFailure
import app.onboarding.model.OnboardingPage
import app.onboarding.model.OnboardingRequest
import app.onboarding.model.SkipOnboardingParams

interface OnboardingRepository {

    fun getOnboardingItems(
        requestParams: OnboardingRequest
    ): Result2<OnboardingFailure, List<OnboardingPage>>

    fun skipOnboarding(
        skipOnboardingParams: SkipOnboardingParams
    ): Result2<*, *>
}
