package user

import app.error.AppException
import app.error.NetworkError
import app.onboarding.OnboardingStep2
import app.onboarding.SignUpRequest
import app.signup.mapping.toSignUpApiModel
import result.ErrorMapper
import result.Result2
import seat.code.galnotec.api.user.UserApi

/** Signs a new user up with `POST /api/users`. */
class UserRepository(private val apiUserSource: UserApi) : SessionData {

    /**
     * An address already taken (code 117) sends the user back to the e-mail, a failed connection
     * to the last step to try again; any other refusal is unexpected.
     */
    override fun load(userData: SignUpRequest): Result2<OnboardingStep2, Unit> =
        try {
            apiUserSource.signUp(userData.toSignUpApiModel())
            Result2.Success(Unit)
        } catch (e: Throwable) {
            val error = ErrorMapper.map(e)
            Result2.Failure(
                when {
                    error is NetworkError -> OnboardingStep2.TermsAcceptance
                    error is AppException && error.code == "117" -> OnboardingStep2.EmailEntry
                    else -> OnboardingStep2.MarketingConsent
                }
            )
        }
}
