/*
 * Runs an OpenID Connect login and logout through AppAuth, keeping one AuthState serialized as
 * JSON in SessionStorage between calls. getAuthorizationRequestIntent builds the service
 * configuration and request, saves a fresh AuthState and returns the browser intent. After the
 * redirect, requestTokens feeds the authorization response into that stored state, exchanges the
 * code and turns the token response into a CydaZaResponseApiModel. refreshToken and
 * getEndSessionRequestIntent read the stored state again, so they rely on an earlier login having
 * saved it. The suspend methods turn AppAuth callbacks into coroutine results with
 * suspendCancellableCoroutine.
 */
package seat.code.galnotec.api.sso

import android.net.Uri

import app.config.requireConfiguration
import app.error.AppException
import app.offline.SessionStorage

import java.io.IOException

import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine

import logging.Logger as Logger2

import net.openid.appauth.AuthState
import net.openid.appauth.AuthorizationException
import net.openid.appauth.AuthorizationRequest
import net.openid.appauth.AuthorizationResponse
import net.openid.appauth.AuthorizationService
import net.openid.appauth.AuthorizationServiceConfiguration
import net.openid.appauth.EndSessionRequest
import net.openid.appauth.ResponseTypeValues
import net.openid.appauth.TokenResponse

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

import seat.code.galnotec.api.sso.model.JWT
import seat.code.galnotec.api.sso.model.SSOAuthorizationResponseApiModel
import seat.code.galnotec.api.sso.model.SSOMobileConfigurationApiModel
import seat.code.galnotec.api.sso.model.SSORefreshTokenApiModel
import seat.code.galnotec.api.sso.model.CydaZaResponseApiModel
import seat.code.galnotec.api.sso.model.SSOTypeApiModel
import seat.code.galnotec.api.sso.model.SSOWebIntentApiModel

/**
 * Tenant id and redirect scheme default to values read from requireConfiguration when the instance
 * is built, so a later change in configuration does not reach an existing instance.
 */
data class SSOAuth(
    private val authService: AuthorizationService,
    private val sessionPreferences: SessionStorage,
    private val tenantId: String = requireConfiguration().tenantId,
    private val appAuthRedirectScheme: String = requireConfiguration().redirectScheme
) : SSOAuthApi {

    /**
     * Each read builds a new AuthState from the stored JSON, or null when nothing is stored, so a
     * change to the returned object lasts only if it goes back through saveAuthState.
     */
    private val authState: AuthState?
        get() = sessionPreferences.authState?.let { AuthState.jsonDeserialize(it) }

    private val redirectLogout: String
        get() = "$appAuthRedirectScheme://oauth2redirectlogout"

    private fun getLogoutUri(config: SSOMobileConfigurationApiModel): Uri {
        return when (config.type) {
            SSOTypeApiModel.CUPRA_ID -> {
                Uri.parse(config.logoutUrl)
            }

            SSOTypeApiModel.GOOGLE -> {
                Uri.parse(config.logoutUrl)
            }

            SSOTypeApiModel.COGNITO -> {
                Uri.parse(config.logoutUrl)
                    .buildUpon()
                    .appendQueryParameter(PARAM_CLIENT_ID, config.clientId)
                    .appendQueryParameter(PARAM_LOGOUT_URI, redirectLogout)
                    .build()
            }

            SSOTypeApiModel.UNKNOWN -> {
                Uri.parse("")
            }
        }
    }

    private fun getRedirectUri(ssoType: SSOTypeApiModel): Uri {
        val redirectScheme = when (ssoType) {
            SSOTypeApiModel.GOOGLE -> "$appAuthRedirectScheme$OAUTH_REDIRECT_GOOGLE"
            else -> "$appAuthRedirectScheme$OAUTH_REDIRECT"
        }
        return Uri.parse(redirectScheme)
    }

    /**
     * The result needs an id token, an access token and a refresh token; if any is null, or the id
     * token cannot be read as a JWT, the continuation is resumed with that exception instead.
     */
    private fun resumeWithResponse(
        continuation: CancellableContinuation<CydaZaResponseApiModel>,
        response: TokenResponse
    ) {
        runCatching {
            Logger2.info("$TAG - response IdToken received: ${response.idToken != null}")

            val idToken = response.idToken ?: throw Throwable("Token request response \"idToken\" should not be null")
            val jwt = JWT.from(idToken)

            // User id comes from the JWT subject and the email from its email claim.
            val userId = jwt.getSubject()
            val userEmail = jwt.getEmail()

            val accessToken = response.accessToken ?: throw Throwable("Token request response \"accessToken\" should not be null")
            val refreshToken = response.refreshToken ?: throw Throwable("Token request response \"refreshToken\" should not be null")
            val authToken = response.idToken ?: throw Throwable("Token request response \"idToken\" should not be null")

            CydaZaResponseApiModel(
                userId = userId,
                email = userEmail,
                accessToken = accessToken,
                refreshToken = refreshToken,
                idToken = authToken
            )
        }.onSuccess {
            continuation.resume(it)
        }.onFailure {
            continuation.resumeWithException(it)
        }
    }

    private fun saveAuthState(authState: AuthState?) {
        sessionPreferences.setAuthState(authState?.jsonSerializeString())
    }

    /**
     * A null receiver is still passed to saveAuthState, so setAuthState receives null.
     */
    private fun AuthState?.updateAndSave(
        tokenResponse: TokenResponse?,
        authorizationException: AuthorizationException?
    ) {
        if (this != null) {
            this.update(tokenResponse, authorizationException)
        }
        saveAuthState(this)
    }

    /**
     * The state's own current authorization exception is passed back in, so only the response part
     * is new.
     */
    private fun AuthState?.updateAndSave(authorizationResponse: AuthorizationResponse?) {
        if (this != null) {
            this.update(authorizationResponse, this.authorizationException)
        }
        saveAuthState(this)
    }

    override fun getAuthorizationRequestIntent(
        ssoMobileConfiguration: SSOMobileConfigurationApiModel
    ): SSOWebIntentApiModel {

        Logger2.info("$TAG - ssoMobileConfiguration: $ssoMobileConfiguration")

        val authUri = Uri.parse(ssoMobileConfiguration.authorizeUrl)
        // The token endpoint comes from the configured base URL plus the fixed token path, not
        // from the SSO configuration, so the code exchange goes to that path whatever the SSO
        // type.
        val tokenUri = Uri.parse("${requireConfiguration().baseUrl}$OAUTH_API_TOKEN_URL")

        val logoutUri = getLogoutUri(ssoMobileConfiguration)

        // The null third argument is the registration endpoint, so no dynamic client registration
        // is set up.
        val serviceConfiguration = AuthorizationServiceConfiguration(
            authUri, // authorization endpoint
            tokenUri, // token endpoint
            null,
            logoutUri // logout endpoint
        )

        with(serviceConfiguration) {
            Logger2.info(
                "$TAG - getAuthorizationRequestIntent - ServiceConfig:\n" +
                        "authorizationEndpoint: $authorizationEndpoint\n" +
                        "tokenEndpoint: $tokenEndpoint\n" +
                        "registrationEndpoint: $registrationEndpoint\n" +
                        "endSessionEndpoint: $endSessionEndpoint"
            )
        }

        val clientId = ssoMobileConfiguration.clientId

        val redirectUrl = getRedirectUri(ssoMobileConfiguration.type)

        val authRequestBuilder = AuthorizationRequest
            .Builder(
                serviceConfiguration,
                clientId,
                ResponseTypeValues.CODE,
                redirectUrl
            )
            .setScopes(ssoMobileConfiguration.allowedScopes)

        if (ssoMobileConfiguration.type == SSOTypeApiModel.GOOGLE) {
            // access_type=offline asks Google for a refresh token, which resumeWithResponse later
            // requires.
            authRequestBuilder.setAdditionalParameters(mapOf(PARAM_ACCESS_TYPE to OFFLINE))
        }

        val authorizationRequest = authRequestBuilder.build()
        with(authorizationRequest) {
            Logger2.info(
                TAG,
                "getAuthorizationRequestIntent - AuthRequest:\n" +
                        "clientId: $clientId\n" +
                        "responseType: $responseType\n" +
                        "redirectUri: $redirectUri"
            )
        }

        // Saving a fresh state here replaces whatever was stored before; requestTokens later reads
        // this state back through the authState getter.
        val authState = AuthState(serviceConfiguration)
        saveAuthState(authState)

        val intent = authService.getAuthorizationRequestIntent(authorizationRequest)
        return SSOWebIntentApiModel(intent)
    }

    override fun getEndSessionRequestIntent(): SSOWebIntentApiModel {
        // The id token of the stored state is sent as the hint; with no stored service
        // configuration, requireNotNull below throws IllegalArgumentException.
        val authState = AuthState.jsonDeserialize(sessionPreferences.authState ?: "")
        val serviceConfiguration = authState.authorizationServiceConfiguration
        serviceConfiguration?.run {
            Logger2.info(
                TAG,
                "getEndSessionRequestIntent - ServiceConfig:\n" +
                        "authorizationEndpoint: $authorizationEndpoint\n" +
                        "tokenEndpoint: $tokenEndpoint\n" +
                        "registrationEndpoint: $registrationEndpoint\n" +
                        "endSessionEndpoint: $endSessionEndpoint"
            )
        }

        val endSessionRequest = EndSessionRequest
            .Builder(requireNotNull(serviceConfiguration) { "Latest authorizationServiceConfiguration cannot be null!" })
            .setIdTokenHint(authState.idToken)
            .build()

        with(endSessionRequest) {
            Logger2.info(
                TAG,
                " getEndSessionRequestIntent - EndSessionRequest:\n" +
                        "configuration: $configuration\n" +
                        "additionalParameters: $additionalParameters\n" +
                        "postLogoutRedirectUri: $postLogoutRedirectUri\n" +
                        "state: $state\n" +
                        "idTokenHint: ${idTokenHint?.let { "<redacted>" }}"
            )
        }

        val intent = authService.getEndSessionRequestIntent(endSessionRequest)
        return SSOWebIntentApiModel(intent)
    }

    /**
     * runCatching only covers the synchronous steps of reading the stored state and building the
     * refresh request; the callback runs later and resumes the continuation itself.
     */
    override suspend fun refreshToken(): SSORefreshTokenApiModel = suspendCancellableCoroutine { continuation ->
        runCatching {
            val authState = AuthState.jsonDeserialize(sessionPreferences.authState ?: "")
            authService.performTokenRequest(authState.createTokenRefreshRequest()) { response, exception ->
                if (exception?.cause != null) {
                    continuation.resumeWithException(exception.cause ?: Throwable("Perform sso access token request failed"))
                } else if (response != null) {
                    continuation.resume(
                        SSORefreshTokenApiModel(
                            accessToken = response.accessToken,
                            idToken = response.idToken
                        )
                    )
                } else {
                    continuation.resumeWithException(Throwable("SSO token request response should not be null"))
                }
            }
        }.onFailure {
            continuation.resumeWithException(it)
        }

    }

    /**
     * The order matters: the stored state first takes the authorization response, then the token
     * exchange runs, and the callback saves the tokens or the error before the result is mapped.
     */
    override suspend fun requestTokens(
        ssoAuthorizationResponse: SSOAuthorizationResponseApiModel
    ): CydaZaResponseApiModel = suspendCancellableCoroutine { continuation ->

        runCatching {
            // Each authState read deserializes storage again, so this update is only kept because
            // updateAndSave stores it.
            authState.updateAndSave(ssoAuthorizationResponse.authorizationResponse)

            val tokenRequest = ssoAuthorizationResponse.authorizationResponse?.createTokenExchangeRequest()
            // A null authorization response leaves tokenRequest null, which throws here and
            // resumes the caller with the exception.
            requireNotNull(tokenRequest) { "Undefined TokenRequest" }

            authService.performTokenRequest(tokenRequest) { response, exception ->
                authState.updateAndSave(response, exception)

                if (exception?.cause != null) {
                    continuation.resumeWithException(exception.cause ?: Throwable("Perform sso tokens request failed"))
                } else if (response != null) {
                    resumeWithResponse(continuation, response)
                } else {
                    continuation.resumeWithException(Throwable("SSO token request response should not be null"))
                }
            }
        }.onFailure {
            continuation.resumeWithException(it)
        }
    }

    /**
     * The request is made synchronously, with execute blocking the calling thread until the server
     * answers.
     */
    override fun signOutWithoutRedirect() {
        val accessToken = sessionPreferences.accessToken
        val authState = AuthState.jsonDeserialize(sessionPreferences.authState ?: "")
        val serviceConfiguration = authState.authorizationServiceConfiguration
        try {
            // The access token is added as the token query parameter of the stored end-session
            // endpoint.
            val logoutEndpoint = serviceConfiguration?.endSessionEndpoint
                ?.buildUpon()
                ?.appendQueryParameter(PARAM_TOKEN, accessToken)
                ?.build() ?: Uri.parse("")

            // OkHttp requires a body for POST, so an empty text/plain body is sent.
            val body = "".toRequestBody("text/plain".toMediaTypeOrNull())
            val logoutRequest = Request.Builder().post(body).url(logoutEndpoint.toString()).build()

            // The logout URL carries the access token, so it is logged without its query
            Logger2.info("$TAG - Logout request: ${logoutRequest.method} ${logoutEndpoint.buildUpon().clearQuery().build()}")
            // use closes the response; a code outside 200 to 299, such as 401, raises
            // AppException.
            OkHttpClient().newCall(logoutRequest).execute().use { response ->
                Logger2.info("$TAG - Logout response: ${response.code}")
                if (!response.isSuccessful) throw AppException("SSO logout without redirect request failed.")
            }
        } catch (exception: IOException) {
            Logger2.error("$TAG - signOutWithoutRedirect error: $exception")
        }
    }

    companion object {
        private const val LOGOUT = "logout"
        private const val OFFLINE = "offline"
        private const val OAUTH_API_TOKEN_URL = "/api/oauth2/oidc/v1/token"
        private const val OAUTH_REDIRECT = "://oauth2redirect"
        private const val OAUTH_REDIRECT_GOOGLE = ":/oauth2redirect"
        private const val TAG = "SSO"
        private const val PARAM_TOKEN = "token"
        private const val PARAM_ACCESS_TYPE = "access_type"
        private const val PARAM_CLIENT_ID = "client_id"
        private const val PARAM_LOGOUT_URI = "logout_uri"
        private const val TEXT_TYPE = "text/plain"
    }
}
