/*
 * Declares the SSO operations with arrow Either results, so failures come back as a Left of
 * Theme2, SsoState or SsoStep instead of a thrown exception.
 */
package sso.datasource

import app.screen2.Theme2
import app.session3.SsoSession
import app.sso2.SSOAuthorizationResponse as SsoAuthorizationResponse
import sso.SsoConfigurations
import app.sso2.SSOMobileConfiguration as SsoMobileConfiguration
import app.sso2.SSORegisterUser as SsoRegisterUser
import app.sso2.SsoState
import app.sso2.SsoStep
import app.model.SignOutData as SsoWebIntent

interface SsoDataSource {
    suspend fun requestTokens(ssoAuthorizationResponse: SsoAuthorizationResponse): arrow.core.Either<Theme2, SsoSession>

    fun getAuthorizationRequestIntent(ssoMobileConfiguration: SsoMobileConfiguration): arrow.core.Either<Theme2, SsoWebIntent>

    fun getSsoConfigurations(): arrow.core.Either<SsoState, SsoConfigurations>

    /**
     * Success carries only Unit, so the caller learns nothing beyond completion.
     */
    fun registerUser(userData: SsoRegisterUser): arrow.core.Either<SsoStep, Unit>
}
