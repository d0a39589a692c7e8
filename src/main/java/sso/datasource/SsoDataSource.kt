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
    suspend fun requestTokens(ssoAuthorizationResponse: SsoAuthorizationResponse): B2.a_2<Theme2, SsoSession>

    fun getAuthorizationRequestIntent(ssoMobileConfiguration: SsoMobileConfiguration): B2.a_2<Theme2, SsoWebIntent>

    fun getSsoConfigurations(): B2.a_2<SsoState, SsoConfigurations>

    fun registerUser(userData: SsoRegisterUser): B2.a_2<SsoStep, Unit>
}
