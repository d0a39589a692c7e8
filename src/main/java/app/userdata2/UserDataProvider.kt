/*
 * Passes a sign-up request to the injected source factory's load and returns its result unchanged.
 */
package app.userdata2

import app.onboarding.OnboardingStep2
import app.onboarding.SignUpRequest
import result.Result2
import app.userdata.UserSourceFactory

class UserDataProvider(
        private val repository: UserSourceFactory
) {
    fun loadUserData(userData: SignUpRequest): Result2<OnboardingStep2, Unit> {
        return repository.load(userData)
    }
}
