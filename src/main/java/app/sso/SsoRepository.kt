/*
 * Suspending contract for single sign-on: loading configurations, choosing and recalling one,
 * building the authorization request, exchanging an authorization response for a session and
 * registering a user. Each Result2 pairs a failure type with a success type.
 */
package app.sso

import result.Result2
import app.model.Session
import app.screen2.Theme2
import app.model.SignOutData as AuthorizationRequestIntent
import app.sso2.SSOAuthorizationResponse as SsoAuthorizationResponse
import sso.SsoConfigurations as SsoConfiguration
import app.sso2.SSOMobileConfiguration as SsoMobileConfiguration
import app.sso2.SSORegisterUser as SsoRegisterUser
import app.sso2.SsoState
import app.sso2.SsoStep

interface SsoRepository {
    suspend fun requestTokens(ssoAuthorizationResponse: SsoAuthorizationResponse): Result2<Theme2, Session>
    /**
     * Returns the configuration directly rather than in Result2, and null means none is available.
     */
    suspend fun getSelectedConfiguration(): SsoMobileConfiguration?
    suspend fun getSSOConfiguration(): Result2<SsoState, SsoConfiguration>
    suspend fun setSelectedSSOConfiguration(ssoMobileConfiguration: SsoMobileConfiguration)
    suspend fun getAuthorizationRequestIntent(ssoMobileConfiguration: SsoMobileConfiguration): Result2<Theme2, AuthorizationRequestIntent>
    suspend fun registerUser(registerSSOUser: SsoRegisterUser): Result2<SsoStep, Unit>
}
