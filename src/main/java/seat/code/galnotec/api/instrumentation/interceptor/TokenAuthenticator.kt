/*
 * Recovers from HTTP 401 responses by refreshing the session token and retrying the original
 * request with the new bearer token. OkHttp calls authenticate, which goes on only when a refresh
 * token is stored, and unauthorized then picks a path by the persisted session type. SSO sessions
 * refresh through the SSO API inside runBlocking, while default or unknown sessions POST a
 * JSON:API refresh body to the configured URL. Both paths end in successfulRefreshToken, which
 * stores the tokens and rebuilds the request, or in failedRefreshToken, which returns null.
 * Session and offline data are wiped only when the default refresh gets a 403, or a 400 carrying
 * error code "138".
 */
package seat.code.galnotec.api.instrumentation.interceptor

import app.config.requireConfiguration
import app.config.requireFeatures
import app.offline.AppPreferencesStore
import app.offline.OfflineStorage
import app.offline.SessionStorage
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import com.squareup.moshi.Moshi
import java.net.HttpURLConnection
import jsonapi.JsonApiDocument
import jsonapi.JsonApiResponse
import kotlinx.coroutines.runBlocking
import logging.Logger
import okhttp3.Authenticator
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import okhttp3.Route
import seat.code.galnotec.api.auth.model.RefreshTokenApiModel
import seat.code.galnotec.api.auth.model.RefreshTokenResponseApiModel
import seat.code.galnotec.api.extensions.parseErrorBody
import seat.code.galnotec.api.sso.SSOAuthApi
import seat.code.galnotec.api.sso.model.SSORefreshTokenApiModel
import seat.code.galnotec.storage.model.PersistedSessionType

class TokenAuthenticator(
    private val sessionPreferences: SessionStorage,
    private val offlinePreferences: OfflineStorage,
    private val appPreferences: AppPreferencesStore,
    private val moshi: Moshi,
    private val client: OkHttpClient,
    private val ssoAuth: SSOAuthApi,
    private val refreshTokenUrl: String
) : Authenticator {
    companion object {

        private const val TAG = "TokenAuthenticator"
    }

    /**
     * Media type of the refresh request body built in getRefreshTokenRequestBody.
     */
    @Suppress("SpellCheckingInspection")
    private val contentType: MediaType = "application/vnd.api+json".toMediaType()

    /**
     * Failed refresh token.
     * Clears the session when the refresh token is forbidden or the user was deleted.
     */
    private fun failedRefreshToken(refreshTokenResponse: Response?): Request? {
        // A null response counts as not failed, so an exception in the refresh call keeps the
        // session; the SSO path always passes null here, so it never clears the session.
        val isRefreshTokenFailed = refreshTokenResponse != null &&
            (refreshTokenResponse.code == 403 || isUserDeleted(refreshTokenResponse))
        if (isRefreshTokenFailed) {
            removeSession()
            removeOfflinePreferences()
            Logger.e("$TAG - Session deleted")
        } else {
            Logger.e("$TAG - RefreshToken response failed (is not HTTP_FORBIDDEN = 403)")
        }
        // Returning null tells OkHttp to stop retrying and hand back the original 401 response.
        return null
    }

    /**
     * Get  anonymous access token.
     *
     * @return the stored anonymous token when the feature is on, otherwise the configuration token
     */
    private fun getAnonymousAccessToken(): String {
        // With the feature on and no stored token this yields an empty string, which makes
        // refreshToken send the call without an Authorization header.
        return if (requireFeatures().useStoredAnonymousToken()) appPreferences.getAnonymousToken()?.token ?: "" else requireConfiguration().anonymousAccessToken()
    }

    /**
     * Get new authorization token.
     */
    private fun getNewAuthorizationToken(response: Response): String? {
        return try {
            // string() consumes the body; a body that fails to parse or holds another data type
            // ends in the catch and yields null.
            val responseBody = response.body?.string()?.let { map(it) }
            responseBody?.accessToken
        } catch (e: Throwable) {
            Logger.e("$TAG - Parsing new access token response error. Error: $e")
            null
        }
    }

    /**
     * Get refresh token.
     */
    private fun getRefreshToken(): String {
        return try {
            // A SecurityException from the storage is treated like a missing refresh token.
            sessionPreferences.refreshToken ?: ""
        } catch (e: SecurityException) {
            ""
        }
    }

    /**
     * Gets refresh token request body.
     */
    private fun getRefreshTokenRequestBody(): RequestBody {
        val refreshTokenRequest = JsonApiDocument<RefreshTokenApiModel>().apply {
            data = RefreshTokenApiModel(getRefreshToken())
        }
        val jsonBody = moshi.adapter(JsonApiDocument::class.java).toJson(refreshTokenRequest)
        return jsonBody.toRequestBody(contentType)
    }

    /**
     * Check if there is refresh token to query.
     */
    private fun isUserAuthorized() = try {
        // Gate for authenticate: without a stored refresh token nothing can be exchanged, so no
        // refresh is attempted.
        sessionPreferences.refreshToken.isNullOrEmpty().not()
    } catch (e: SecurityException) {
        false
    }

    /**
     * Is user deleted.
     */
    private fun isUserDeleted(refreshTokenResponse: Response): Boolean = if (refreshTokenResponse.code == HttpURLConnection.HTTP_BAD_REQUEST) {
        // Only a 400 body is parsed for the error code; any other status is not treated as a
        // deleted user.
        val error = refreshTokenResponse.parseErrorBody(moshi)
        error?.code == "138"
    } else {
        false
    }

    /**
     * Maps a JSON:API response body to a refresh token response.
     */
    private fun map(response: String): RefreshTokenResponseApiModel? =
        moshi.adapter(JsonApiResponse::class.java).fromJson(response)?.document?.data as RefreshTokenResponseApiModel?

    /**
     * Perform refresh token request.
     */
    private fun performRefreshTokenRequest(response: Response): Request? {
        val refreshTokenResponse = refreshToken()
        // A null response, meaning the call threw, or a non-2xx status goes to the failure branch.
        return if (refreshTokenResponse?.isSuccessful == true) {
            val accessToken = refreshTokenResponse?.let { getNewAuthorizationToken(it) }
            successfulRefreshToken(response, accessToken)
        } else {
            // The failure branch never reads the body, so it is closed here to release the
            // connection.
            failedRefreshToken(refreshTokenResponse).also { refreshTokenResponse?.body?.close() }
        }
    }

    private fun performRefreshTokenSSO(response: Response): Request? {
        val refreshTokenResponse = refreshSSOToken()
        // Only a missing or empty access token counts as failure; failedRefreshToken(null) then
        // logs without clearing the session.
        return if (refreshTokenResponse?.accessToken.isNullOrEmpty()) {
            failedRefreshToken(null)
        } else {
            // The SSO id token is passed on so it is stored and then sent as X-ID-Token.
            successfulRefreshToken(response, refreshTokenResponse?.accessToken, refreshTokenResponse?.idToken)
        }
    }

    /**
     * Refresh request.
     */
    private fun refreshRequest(response: Response, accessToken: String?): Request? {
        return accessToken?.let {
            // Read after saveAuthorizationTokens, so a just-stored SSO id token is used, while the
            // default path keeps whatever id token was stored before.
            val idToken = sessionPreferences.idToken
            // header replaces any Authorization value carried by the failed request instead of
            // adding a second one.
            response.request.newBuilder()
                .header("Authorization", "Bearer $accessToken")
                .apply {
                    if (!idToken.isNullOrEmpty()) {
                        header("X-ID-Token", idToken)
                    }
                }
                .build()
        }
    }

    private fun refreshSSOToken(): SSORefreshTokenApiModel? {
        return try {
            Logger.d("TAG - SSO - refreshToken")
            // runBlocking blocks the OkHttp thread until the suspend call returns; any exception
            // is caught below and yields null.
            runBlocking {val response = ssoAuth.refreshToken(); Logger.i("$TAG - SSO Refresh token call has returned tokens");response }

        } catch (e: Throwable) {
            Logger.e("$TAG - SSO Refresh token call has failed. Error: $e")
            null
        }
    }
    /**
     * Refresh token call.
     *
     */
    private fun refreshToken(): Response? {
        return try {
            val request = Request.Builder()
            // A blank anonymous token sends the refresh call without an Authorization header.
            if (!getAnonymousAccessToken().isBlank()) {
                request.addHeader("Authorization", "Bearer ${getAnonymousAccessToken()}")
            }
            val refreshTokenRequest = request.addHeader("Accept-Version", "v2")
                .url(refreshTokenUrl)
                .post(getRefreshTokenRequestBody())
                .build()
            // Runs synchronously on the authenticator's thread; a thrown I/O error yields null,
            // which failedRefreshToken treats as non-fatal.
            FirebasePerfOkHttpClient.execute(client.newCall(refreshTokenRequest))
        } catch (e: Throwable) {
            Logger.e("$TAG - Refresh token call has failed. Error: $e")
            null
        }
    }

    /**
     * Remove offline preferences.
     *
     */
    private fun removeOfflinePreferences() = offlinePreferences.removeMainStateTrip()

    /**
     * Remove session.
     *
     */
    private fun removeSession() = sessionPreferences.clear()

    /**
     * Save authorization tokens.
     */
    private fun saveAuthorizationTokens(accessToken: String?, idToken: String?) {
        sessionPreferences.setAccessToken(accessToken)
        // A null id token leaves the stored one untouched, so default refreshes keep any earlier
        // id token.
        if (idToken != null) {
            sessionPreferences.setIdToken(idToken)
        }
    }

    /**
     * Successful refresh token.
     */
    private fun successfulRefreshToken(originalResponse: Response, accessToken: String?, idToken: String? = null): Request? {
        if (accessToken.isNullOrEmpty()) {
            Logger.e("$TAG - AccessToken is null or empty")
            return null
        }

        // Tokens are saved before the request is rebuilt because refreshRequest reads the id token
        // back from sessionPreferences.
        saveAuthorizationTokens(accessToken, idToken)
        return refreshRequest(originalResponse, accessToken)
    }

    private fun unauthorized(response: Response): Request? {
        val sessionType = offlinePreferences.getSessionType()
        return when(sessionType){
            PersistedSessionType.SSO_OAUTH ->{
                performRefreshTokenSSO(response)
            }
            // A null session type falls back to the default refresh flow.
            PersistedSessionType.DEFAULT, null ->{
                performRefreshTokenRequest(response)
                }
        }
    }

    /**
     * Authenticates HTTP request.
     */
    override fun authenticate(route: Route?, response: Response): Request? {
        Logger.d("$TAG - REFRESH TOKEN - Trying to authenticate request: ${response.request.url}")
        // Any other status, such as a 407 proxy challenge, returns null, so OkHttp does not retry.
        return if (response.code == HttpURLConnection.HTTP_UNAUTHORIZED && isUserAuthorized()) {
            unauthorized(response)
        } else {
            null
        }
    }
}
