package sso.datasource

import app.error.AppException
import app.screen2.Theme2
import seat.code.galnotec.api.auth.AuthApi
import seat.code.galnotec.api.sso.SSOAuthApi
import seat.code.galnotec.api.sso.model.SSONameApiModel
import seat.code.galnotec.api.sso.model.SSOTypeApiModel
import seat.code.galnotec.api.user.SSOUserApi
import app.session3.SsoSession
import app.sso2.SsoAuthorizationResponse
import sso.SsoConfigurations
import app.sso2.SsoMobileConfiguration
import app.sso2.SsoRegisterUser
import app.sso2.SsoState
import app.sso2.SsoStep
import sso.SsoWebIntent
import scancard.mapping.toApiModel
import ssomapper.toDomain
import ssomapper.toIdentityProviderConfig

class SsoApiDataSource(
    private val authApi: AuthApi,
    private val ssoAuthApi: SSOAuthApi,
    private val ssoUserApi: SSOUserApi
): SsoDataSource {

    override suspend fun requestTokens(ssoAuthorizationResponse: SsoAuthorizationResponse): arrow.core.Either<Theme2, SsoSession> {
        // Throwable is caught, so an exception from the API call or from either mapper becomes a
        // failure.
        val result: arrow.core.Either<Throwable, SsoSession> = try {
            B2.b_2.b(ssoAuthApi.requestTokens(ssoAuthorizationResponse.toApiModel()).toDomain())
        } catch (e: Throwable) {
            B2.b_2.a(B2.e_2.a(e))
        }
        return when (result) {
            is arrow.core.Either.c_2 -> arrow.core.Either.c_2(result.d())
            is arrow.core.Either.b_2 -> {
                timber.log.Timber.a.c("SSO request tokens error: ${result.d()}")
                // Only Theme2.Grey reaches the caller; the exception itself is dropped after
                // logging.
                arrow.core.Either.b_2(Theme2.Grey)
            }
        }
    }

    override fun getAuthorizationRequestIntent(ssoMobileConfiguration: SsoMobileConfiguration): arrow.core.Either<Theme2, SsoWebIntent> {
        val result: arrow.core.Either<Throwable, SsoWebIntent> = try {
            B2.b_2.b(ssoAuthApi.getAuthorizationRequestIntent(ssoMobileConfiguration.toApiModel()).toDomain())
        } catch (e: Throwable) {
            B2.b_2.a(B2.e_2.a(e))
        }
        // Unlike the other methods, failures here are not logged, and every failure maps to
        // Theme2.Green.
        return when (result) {
            is arrow.core.Either.c_2 -> arrow.core.Either.c_2(result.d())
            is arrow.core.Either.b_2 -> arrow.core.Either.b_2(Theme2.Green)
        }
    }

    override fun getSsoConfigurations(): arrow.core.Either<SsoState, SsoConfigurations> {
        val result: arrow.core.Either<Throwable, SsoConfigurations> = try{
            // Providers whose type or name is UNKNOWN are dropped. A null provider list yields an
            // empty configuration rather than a failure.
            B2.b_2.b(
                SsoConfigurations(
                    authApi.getSSOMobileConfigurations().providers
                        ?.filter { it.type != SSOTypeApiModel.UNKNOWN && it.name != SSONameApiModel.UNKNOWN }
                        ?.map { it.toIdentityProviderConfig() }
                        ?: listOf()
                )
            )
        } catch (e: Throwable){
            B2.b_2.a(B2.e_2.a(e))
        }
        return when (result) {
            is arrow.core.Either.c_2 -> arrow.core.Either.c_2(result.d())
            is arrow.core.Either.b_2 -> {
                timber.log.Timber.a.c("Get SSO configuration error: ${result.d()}")
                arrow.core.Either.b_2(SsoState.SsoStateInitial)
            }
        }
    }

    override fun registerUser(userData: SsoRegisterUser): arrow.core.Either<SsoStep, Unit> {
        val result: arrow.core.Either<Throwable, Unit> = try{
            // The call's return value is ignored; only whether it throws decides the outcome.
            ssoUserApi.registerUser(userData.toApiModel())
            B2.b_2.b(Unit)
        } catch (e: Throwable) {
            B2.b_2.a(B2.e_2.a(e))
        }
        return when (result) {
            is arrow.core.Either.c_2 -> arrow.core.Either.c_2(result.d())
            is arrow.core.Either.b_2 -> {
                val error = result.d()
                timber.log.Timber.a.c("Register SSO user error: $error")
                // Only an AppException with code "2132" maps to SsoStepThird. Any other code, or
                // any other exception type, maps to SsoStepFirst.
                arrow.core.Either.b_2(
                    when ((error as? AppException)?.code) {
                        "2132" -> SsoStep.SsoStepThird
                        else -> SsoStep.SsoStepFirst
                    }
                )
            }
        }
    }

}
