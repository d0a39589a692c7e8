/*
 * Adds authentication headers to every outgoing OkHttp request before it is sent. It reads the
 * Retrofit Invocation tag to see whether the called service method carries NotAuthenticated; if
 * not, it adds a Bearer Authorization header. Separately, whenever the session holds a non-empty
 * ID token, it adds an X-ID-Token header. The two checks are independent, so a request can get
 * either header, both or neither.
 */
package seat.code.galnotec.api.instrumentation.interceptor

import arrow.core.Either
import app.config.requireConfiguration
import app.config.requireFeatures
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import app.offline.AppPreferencesStore
import app.offline.SessionStorage
import retrofit2.Invocation
import seat.code.galnotec.api.annotation.NotAuthenticated

class AuthInterceptor(
    private val sessionPreferences: SessionStorage,
    private val appPreferences: AppPreferencesStore
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val invocation = request.tag(Invocation::class.java)

        // Requests without an Invocation tag, meaning ones not built by Retrofit, default to
        // requiring authentication.
        val isAuthenticationRequired = invocation?.method()?.annotations?.none { annotation ->
            annotation.annotationClass == NotAuthenticated::class
        } ?: true

        val isIdTokenAvailable = !sessionPreferences.idToken.isNullOrEmpty()

        val requestBuilder = chain.request()
            .newBuilder().apply {
                if (isAuthenticationRequired) this.addAuthorizationHeader()
                // This check ignores NotAuthenticated, so even unauthenticated endpoints receive
                // the ID token when one is stored.
                if (isIdTokenAvailable) this.addIdTokenHeader()
            }

        return chain.proceed(requestBuilder.build())
    }

    private fun Request.Builder.addAuthorizationHeader() =
        this.addHeader("Authorization", "Bearer " + getAccessToken())

    private fun Request.Builder.addIdTokenHeader() =
        this.addHeader("X-ID-Token", sessionPreferences.idToken!!)

    // Without a stored user token, falls back to the anonymous token or the configured default token.
    private fun getAccessToken() : String {
        // A missing user token is thrown and caught so it becomes a Left, letting fold pick the
        // fallback; any other non-fatal exception while reading accessToken also ends up as Left.
        val persistedAccessToken = Either.catch {
            sessionPreferences.accessToken ?: throw IllegalArgumentException("User token doesn't exits")
        }

        return persistedAccessToken.fold(
            ifRight = { token -> token },
            ifLeft = {
                if (requireFeatures().isAnonymousEnabled) {
                    // With anonymous mode on but no stored anonymous token, the header value
                    // becomes "Bearer " followed by an empty string.
                    appPreferences.getAnonymousToken()?.token.orEmpty()
                } else {
                    requireConfiguration().defaultToken
                }
            }
        )
    }
}
