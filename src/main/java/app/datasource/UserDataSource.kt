package app.datasource

import app.onboarding.OnboardingStep2
import app.onboarding.SignUpRequest
import result.Result2

/** Creates the account that the sign-up form describes; a Failure names the step to go back to. */
interface UserDataSource {
    fun load(userData: SignUpRequest): Result2<OnboardingStep2, Unit>
}
