/*
 * Obtains the access token used for later requests, either by taking a token the caller supplies
 * or by logging in with client credentials read from the licence features. The caller's token is
 * checked first, then the licence, and only then is the auth repository called. Every outcome
 * becomes a Result, and on success the token is stored both in TokenRepository and in
 * TokenAuthInterceptor.
 */
package com.welnolin.idcheckio.ips.usecase

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.welnolin.idcheckio.gateway.model.response.KeycloakTokenResponse
import com.welnolin.idcheckio.gateway.network.helper.ResultWrapper
import com.welnolin.idcheckio.gateway.network.interceptor.TokenAuthInterceptor
import com.welnolin.idcheckio.gateway.repository.AuthRepository
import com.welnolin.idcheckio.gateway.repository.TokenRepository
import com.welnolin.idcheckio.sdk.bean.EnumLogLevel
import com.welnolin.idcheckio.sdk.component.Idcheckio
import com.welnolin.idcheckio.sdk.interfaces.ErrorMsg
import com.welnolin.idcheckio.sdk.interfaces.IdcheckioError
import com.welnolin.idcheckio.sdk.interfaces.toErrorMsg
import com.welnolin.idcheckio.sdk.service.log.LoggingService
import com.welnolin.idcheckio.sdk.utils.ResourcesUtilsKt
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class LoginUseCase @Inject constructor(
    private val tokenRepository: TokenRepository,
    private val authRepository: AuthRepository
) {
    private val tag = "LoginUseCase"

    suspend operator fun invoke(externalToken: String?) : Result {
        if (externalToken != null) {
            LoggingService.writeLog(tag, "external token is not null", EnumLogLevel.DEBUG)
            // Only accessToken is set on the wrapper built around the caller's token.
            this.tokenRepository.keycloakToken = KeycloakTokenResponse().apply { accessToken = externalToken }
            TokenAuthInterceptor.updateToken(externalToken)
            return Result.OK
        } else if (ResourcesUtilsKt.checkLicenceFeature().not()) {
            // The licence is checked only when no external token is given, so a supplied token
            // skips this check.
            LoggingService.writeLog(tag, "external token is null, and license is invalid", EnumLogLevel.DEBUG)
            return Result.Error(
                IdcheckioError.ACCESS_FORBIDDEN.toErrorMsg(
                    "Your license doesn't allow you to access this service."
                )
            )
        }

        LoggingService.writeLog(tag, "external token is null, checking license", EnumLogLevel.DEBUG)
        return when (val result =
            withContext(Dispatchers.IO) {
                // The login call runs on the IO dispatcher and suspends the caller until it
                // returns.
                authRepository.login(
                    clientId = Idcheckio.activationService.licenceFeatures.getValue("CLIENT_ID"),
                    clientSecret = Idcheckio.activationService.licenceFeatures.getValue("CLIENT_SECRET")
                )
            }) {
            is ResultWrapper.Success -> {
                // Both the repository and the interceptor get the new token, so stored state and
                // outgoing requests stay in step.
                tokenRepository.keycloakToken = result.value
                TokenAuthInterceptor.updateToken(result.value!!.accessToken)
                Result.OK
            }

            is ResultWrapper.GenericError -> Result.Error(
                IdcheckioError.IPS_SESSION_FAILED.toErrorMsg(
                    result.message
                )
            )

            // Because this `when` is used as an expression, every ResultWrapper case needs its own
            // branch here.
            ResultWrapper.NetworkError -> Result.Error(
                IdcheckioError.NETWORK_ERROR.toErrorMsg(
                    "No internet access."
                )
            )

            ResultWrapper.SessionTimeout -> Result.Error(
                IdcheckioError.SESSION_TIMEOUT.toErrorMsg()
            )
        }
    }

    /**
     * Callers branch on OK versus Error, and Error carries the ErrorMsg built from an
     * IdcheckioError code.
     */
    sealed class Result {
        data object OK : Result()
        data class Error(val errorMsg: ErrorMsg) : Result()
    }
}
