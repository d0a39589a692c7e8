/*
 * Declares loading a sign-up request into a Result2 of OnboardingStep2 and Unit.
 */
package app.userdata

import result.Result2
import app.onboarding.OnboardingStep2
import app.onboarding.SignUpRequest

interface UserSourceFactory {
    fun load(userData: SignUpRequest): Result2<OnboardingStep2, Unit>
}
