/*
 * Declares the single sign-on operations the app calls: building browser intents for sign-in and
 * sign-out, exchanging an authorization response for tokens, refreshing tokens, and signing out
 * without a redirect.
 */
package seat.code.galnotec.api.sso

import seat.code.galnotec.api.sso.model.SSOAuthorizationResponseApiModel
import seat.code.galnotec.api.sso.model.SSOMobileConfigurationApiModel
import seat.code.galnotec.api.sso.model.SSORefreshTokenApiModel
import seat.code.galnotec.api.sso.model.CydaZaResponseApiModel
import seat.code.galnotec.api.sso.model.SSOWebIntentApiModel

interface SSOAuthApi {
    fun getAuthorizationRequestIntent(ssoMobileConfiguration: SSOMobileConfigurationApiModel): SSOWebIntentApiModel

    fun getEndSessionRequestIntent(): SSOWebIntentApiModel

    /**
     * Token exchange and refresh suspend, so they must be called from a coroutine.
     */
    suspend fun requestTokens(ssoAuthorizationResponse: SSOAuthorizationResponseApiModel): CydaZaResponseApiModel

    suspend fun refreshToken(): SSORefreshTokenApiModel

    fun signOutWithoutRedirect()
}
