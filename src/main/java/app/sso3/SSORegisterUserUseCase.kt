/*
 * Registers a user through SSO with the phone number and consent flags the caller supplies, adding
 * the identity provider from the configuration the repository has selected. If no configuration is
 * selected, or its type is null, execute raises SsoStep.SsoStepSecond and never calls
 * registerUser. A registration failure is bound out of the either block as its SsoStep error.
 */
package app.sso3

import app.sso.SsoRepository
import app.sso2.SSORegisterUser as SsoRegisterUser
import app.sso2.SsoStep
import arrow.core.Either
import arrow.core.raise.either
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import usecase.ErrorParamsUseCase
import result.Result2
import result.toEither
import result.toResult2

class SSORegisterUserUseCase(
    private val ssoRepository: SsoRepository,
    defaultDispatcher: CoroutineDispatcher = Dispatchers.Default,
) : ErrorParamsUseCase<SSORegisterUserUseCase.Params, SsoStep>(defaultDispatcher) {

    override suspend fun execute(params: Params): Result2<SsoStep, Unit> = either {
        val configuration = ssoRepository.getSelectedConfiguration()

        // Registration needs the identity provider of the selected configuration
        val identityProvider = configuration?.type ?: raise(SsoStep.SsoStepSecond)

        // Arguments are positional, so their order must follow SsoRegisterUser's constructor; on
        // success the bound Unit becomes the use case's Right value.
        ssoRepository.registerUser(
            SsoRegisterUser(
                params.countryCode,
                params.phoneNumber,
                params.marketingCommunicationsAccepted,
                params.termsAndConditionsAccepted,
                params.privacyPolicyAccepted,
                identityProvider
            )
        ).toEither().bind()
    }.toResult2()

    data class Params(
        val countryCode: String,
        val phoneNumber: String,
        val marketingCommunicationsAccepted: Boolean,
        val termsAndConditionsAccepted: Boolean,
        val privacyPolicyAccepted: Boolean,
    ) : ErrorParamsUseCase.Params()
}
