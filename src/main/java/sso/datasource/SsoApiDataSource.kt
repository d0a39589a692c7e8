package sso.datasource

import app.error.AppException
import app.screen2.Theme2
import seat.code.galnotec.api.auth.AuthApi
import seat.code.galnotec.api.sso.SSOAuthApi
import seat.code.galnotec.api.sso.model.SSONameApiModel
import seat.code.galnotec.api.sso.model.SSOTypeApiModel
import seat.code.galnotec.api.user.SSOUserApi
import app.session3.SsoSession
import app.sso2.SSOAuthorizationResponse as SsoAuthorizationResponse
import sso.SsoConfigurations
import app.sso2.SSOMobileConfiguration as SsoMobileConfiguration
import app.sso2.SSORegisterUser as SsoRegisterUser
import app.sso2.SsoState
import app.sso2.SsoStep
import app.model.SignOutData as SsoWebIntent
import ssomapper.toApiModel
import ssomapper.toDomain
import ssomapper.toIdentityProviderConfig
import arrow.core.nonFatalOrThrow

class SsoApiDataSource(
    private val authApi: AuthApi,
    private val ssoAuthApi: SSOAuthApi,
    private val ssoUserApi: SSOUserApi
): SsoDataSource {

    override suspend fun requestTokens(ssoAuthorizationResponse: SsoAuthorizationResponse): arrow.core.Either<Theme2, SsoSession> {
        val result: arrow.core.Either<Throwable, SsoSession> = try {
            arrow.core.Either.Right(ssoAuthApi.requestTokens(ssoAuthorizationResponse.toApiModel()).toDomain())
        } catch (e: Throwable) {
            // nonFatalOrThrow rethrows fatal throwables, coroutine cancellation among them, so
            // only ordinary failures are turned into a Left.
            arrow.core.Either.Left(e.nonFatalOrThrow())
        }
        return when (result) {
            is arrow.core.Either.Right -> arrow.core.Either.Right(result.value)
            is arrow.core.Either.Left -> {
                timber.log.Timber.e("SSO request tokens error: ${result.value}")
                // Every token failure collapses to Theme2.Grey, whatever the cause.
                arrow.core.Either.Left(Theme2.Grey)
            }
        }
    }

    override fun getAuthorizationRequestIntent(ssoMobileConfiguration: SsoMobileConfiguration): arrow.core.Either<Theme2, SsoWebIntent> {
        val result: arrow.core.Either<Throwable, SsoWebIntent> = try {
            arrow.core.Either.Right(ssoAuthApi.getAuthorizationRequestIntent(ssoMobileConfiguration.toApiModel()).toDomain())
        } catch (e: Throwable) {
            arrow.core.Either.Left(e.nonFatalOrThrow())
        }
        return when (result) {
            is arrow.core.Either.Right -> arrow.core.Either.Right(result.value)
            is arrow.core.Either.Left -> arrow.core.Either.Left(Theme2.Green)
        }
    }

    override fun getSsoConfigurations(): arrow.core.Either<SsoState, SsoConfigurations> {
        val result: arrow.core.Either<Throwable, SsoConfigurations> = try{
            arrow.core.Either.Right(
                SsoConfigurations(
                    authApi.getSSOMobileConfigurations().providers
                        ?.filter { it.type != SSOTypeApiModel.UNKNOWN && it.name != SSONameApiModel.UNKNOWN }
                        ?.map { it.toIdentityProviderConfig() }
                        ?: listOf()
                )
            )
        } catch (e: Throwable){
            arrow.core.Either.Left(e.nonFatalOrThrow())
        }
        return when (result) {
            is arrow.core.Either.Right -> arrow.core.Either.Right(result.value)
            is arrow.core.Either.Left -> {
                timber.log.Timber.e("Get SSO configuration error: ${result.value}")
                // Any failure sends the caller back to SsoStateInitial.
                arrow.core.Either.Left(SsoState.SsoStateInitial)
            }
        }
    }

    override fun registerUser(userData: SsoRegisterUser): arrow.core.Either<SsoStep, Unit> {
        val result: arrow.core.Either<Throwable, Unit> = try{
            // The API result is discarded; returning without throwing is what counts as success.
            ssoUserApi.registerUser(userData.toApiModel())
            arrow.core.Either.Right(Unit)
        } catch (e: Throwable) {
            arrow.core.Either.Left(e.nonFatalOrThrow())
        }
        return when (result) {
            is arrow.core.Either.Right -> arrow.core.Either.Right(result.value)
            is arrow.core.Either.Left -> {
                val error = result.value
                timber.log.Timber.e("Register SSO user error: $error")
                arrow.core.Either.Left(
                    when ((error as? AppException)?.code) {
                        "2132" -> SsoStep.SsoStepThird
                        else -> SsoStep.SsoStepFirst
                    }
                )
            }
        }
    }

}
