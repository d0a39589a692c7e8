package com.welnolin.idcheckio.gateway.network.interceptor

import android.util.Base64
import com.google.gson.annotations.SerializedName
import com.welnolin.idcheckio.sdk.service.event.EventLogService
import com.google.gson.Gson
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import java.nio.charset.Charset

private data class AccountPayload(
    @SerializedName("sudo-user") var accountId: String? = null
)

object TokenAuthInterceptor : Interceptor {

    /**
     * Read on every request; a null or blank token adds no header.
     */
    var accessToken: String? = null

    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest: Request = chain.request()
        var request = originalRequest

        // Avoid adding header that has already been added
        if (originalRequest.header("No-Authentication") == null && originalRequest.header("Authorization") == null) {
            // Requests marked "No-Authentication" or already carrying "Authorization" are sent as
            // they are.
            accessToken?.let {
                if (it.isNotBlank()) {
                    val authHeader = "Bearer $it"
                    request = originalRequest.newBuilder().header("Authorization", authHeader).build()
                }
            }
        }

        return chain.proceed(request)
    }

    /**
     * The token is stored before the account id is decoded, so it is already in use even if
     * decoding the payload throws.
     */
    fun updateToken(token: String) {
        accessToken = token
        // Get and update the account id in the EventLogService
        EventLogService.useScope {
            accountId(getAccountId(token))
        }
    }

    private fun getAccountId(jwtToken: String): String? {
        // For our case, JWT tokens support the JWS specification
        // They have the following format : xxxx.yyyy.zzzz
        val pieces = jwtToken.split(".")
        // A token with no dot has no payload, so the account id is null.
        if (pieces.size < 2) {
            return null
        }
        // xxxx contains info about the hash used. (Useless for the following)
        // zzzz is the signature encoded (Not info needed)
        // yyyy is the payload encoded in base64
        val base64Payload = pieces[1]
        var flag = Base64.NO_PADDING // With our JWT, they are no "=" at the end of each blocs, refer to the JWS specification
        flag = flag or Base64.URL_SAFE // The payload may contain "-" and "_"
        flag = flag or Base64.NO_WRAP
        // The payload uses the URL-safe alphabet without padding or line breaks.
        val decoded = Base64.decode(base64Payload, flag)
        val payload = String(decoded, Charset.defaultCharset()) // Utf-8
        // The account id comes from the "sudo-user" claim and is null when the claim is absent.
        return Gson().fromJson(payload, AccountPayload::class.java).accountId
    }
}
