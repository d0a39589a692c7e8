package sso.datasource

import app.screen2.Theme2
import app.session3.SsoSession
import app.sso2.SsoAuthorizationResponse
import sso.SsoConfigurations
import app.sso2.SsoMobileConfiguration
import app.sso2.SsoRegisterUser
import app.sso2.SsoState
import app.sso2.SsoStep
import sso.SsoWebIntent

/**
 * Each method's first type argument is the value returned on failure: a Theme2, SsoState or
 * SsoStep chosen per call.
 */
interface SsoDataSource {
    suspend fun requestTokens(ssoAuthorizationResponse: SsoAuthorizationResponse): arrow.core.Either<Theme2, SsoSession>

    fun getAuthorizationRequestIntent(ssoMobileConfiguration: SsoMobileConfiguration): arrow.core.Either<Theme2, SsoWebIntent>

    fun getSsoConfigurations(): arrow.core.Either<SsoState, SsoConfigurations>

    fun registerUser(userData: SsoRegisterUser): arrow.core.Either<SsoStep, Unit>
}
