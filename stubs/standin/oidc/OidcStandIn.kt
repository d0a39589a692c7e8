// Stand-in for the outside OpenID Connect identity provider of single sign-on: the authorization
// endpoint (a small https server on 127.0.0.1, certificate of standin.tls.StandInTls: a sign-in page that lists
// the people it knows, each signed in by a tap and redirected back with a code), and the token and user-info work
// that the backend hands on to it. In memory.
package standin.oidc

import com.sun.net.httpserver.HttpsServer
import standin.tls.StandInTls
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.net.URLEncoder
import java.security.MessageDigest
import java.security.SecureRandom
import java.util.Base64

class OidcStandIn {

    /** The one person this provider knows; the authorization endpoint signs them in without a form. */
    class Identity(val sub: String, val email: String, val givenName: String, val familyName: String)

    private class Grant(val clientId: String, val redirectUri: String, val challenge: String?, val identity: Identity, val nonce: String? = null)

    val identity = Identity("sso-user-1", "sso.rider@example.com", "Sam", "Rider")

    /** The people it knows: a new rider, and the backend's seeded driver (who has an account there already). */
    val identities = listOf(identity, Identity("sso-user-2", "driver@example.com", "Alex", "Driver"))
    val clientId = "standin-mobile-client"

    private val random = SecureRandom()
    private val codes = mutableMapOf<String, Grant>()
    private val accessTokens = mutableMapOf<String, Identity>()
    private val refreshTokens = mutableMapOf<String, Identity>()
    private var server: HttpsServer? = null

    val url: String
        get() = "https://127.0.0.1:${checkNotNull(server) { "not started" }.address.port}"

    fun start(): OidcStandIn {
        val httpServer = HttpsServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        StandInTls.serve(httpServer)
        httpServer.createContext("/authorize") { exchange ->
            exchange.use {
                val params = query(exchange.requestURI.rawQuery.orEmpty())
                // The sign-in page: a link for each person, the request's parameters and their sub.
                val person = params["sub"]?.let { sub -> identities.firstOrNull { it.sub == sub } }
                if (person == null && params["response_type"] == "code") {
                    val page = signInPage(exchange.requestURI.rawQuery.orEmpty()).toByteArray()
                    exchange.responseHeaders.set("Content-Type", "text/html; charset=utf-8")
                    exchange.sendResponseHeaders(200, page.size.toLong())
                    exchange.responseBody.write(page)
                    return@use
                }
                val (status, location) = authorize(params, person ?: identity)
                if (location != null) exchange.responseHeaders.set("Location", location)
                exchange.sendResponseHeaders(status, -1)
            }
        }
        httpServer.start()
        server = httpServer
        return this
    }

    fun stop() {
        server?.stop(0)
        server = null
    }

    private fun signInPage(query: String): String =
        "<html><head><title>Stand-in provider: sign in</title></head><body><h1>Sign in to continue</h1>" +
            identities.joinToString("") { "<p><a href=\"/authorize?$query&amp;sub=${it.sub}\">${it.givenName} ${it.familyName} (${it.email})</a></p>" } +
            "</body></html>"

    /** The authorization-code request: a redirect to the client's redirect URI with a fresh code for [person], or 400. */
    fun authorize(params: Map<String, String>, person: Identity): Pair<Int, String?> = synchronized(this) {
        val redirectUri = params["redirect_uri"].orEmpty()
        if (params["response_type"] != "code" || params["client_id"] != clientId || redirectUri.isEmpty()) return 400 to null
        val code = newToken()
        codes[code] = Grant(clientId, redirectUri, params["code_challenge"], person, params["nonce"])
        val state = params["state"]?.let { "&state=" + URLEncoder.encode(it, "UTF-8") }.orEmpty()
        302 to "$redirectUri${if ('?' in redirectUri) '&' else '?'}code=$code$state"
    }

    /** The token endpoint (form parameters): a code (checked against its PKCE challenge) or a refresh token for tokens. */
    fun token(form: Map<String, String>): Pair<Int, Map<String, Any?>> = synchronized(this) {
        var nonce: String? = null
        val identity = when (form["grant_type"]) {
            "authorization_code" -> {
                val grant = codes.remove(form["code"].orEmpty()) ?: return 400 to error("invalid_grant")
                if (form["redirect_uri"] != grant.redirectUri || form["client_id"] != grant.clientId) return 400 to error("invalid_grant")
                if (grant.challenge != null && s256(form["code_verifier"].orEmpty()) != grant.challenge) return 400 to error("invalid_grant")
                nonce = grant.nonce
                grant.identity
            }
            "refresh_token" -> refreshTokens[form["refresh_token"].orEmpty()] ?: return 400 to error("invalid_grant")
            else -> return 400 to error("unsupported_grant_type")
        }
        val accessToken = newToken()
        val refreshToken = newToken()
        accessTokens[accessToken] = identity
        refreshTokens[refreshToken] = identity
        200 to mapOf(
            "access_token" to accessToken,
            "refresh_token" to refreshToken,
            "id_token" to idToken(identity, nonce),
            "token_type" to "Bearer",
            "expires_in" to 3600,
        )
    }

    /** The person an access token was issued for, or null. */
    fun identityOf(accessToken: String?): Identity? = synchronized(this) { accessToken?.let { accessTokens[it] } }

    /** The user-info claims of the person behind [accessToken], or null. */
    fun userInfo(accessToken: String?): Map<String, Any?>? = identityOf(accessToken)?.let {
        mapOf("sub" to it.sub, "email" to it.email, "given_name" to it.givenName, "family_name" to it.familyName, "address" to emptyMap<String, Any?>())
    }

    /** An unsigned ID token (header, claims, no signature) with the claims that AppAuth checks; the app reads sub and email. */
    private fun idToken(identity: Identity, nonce: String?): String {
        val now = System.currentTimeMillis() / 1000
        val nonceClaim = nonce?.let { ",\"nonce\":\"$it\"" }.orEmpty()
        val encoder = Base64.getUrlEncoder().withoutPadding()
        val header = encoder.encodeToString("""{"alg":"none","typ":"JWT"}""".toByteArray())
        val claims = encoder.encodeToString("""{"iss":"$url","sub":"${identity.sub}","email":"${identity.email}","aud":"$clientId","iat":$now,"exp":${now + 3600}$nonceClaim}""".toByteArray())
        return "$header.$claims."
    }

    private fun error(code: String) = mapOf("error" to code)

    private fun s256(verifier: String): String =
        Base64.getUrlEncoder().withoutPadding().encodeToString(MessageDigest.getInstance("SHA-256").digest(verifier.toByteArray()))

    private fun newToken(): String = ByteArray(24).also(random::nextBytes).joinToString("") { "%02x".format(it) }

    companion object {
        /** Form or query parameters. */
        fun query(text: String): Map<String, String> = text.split('&').filter { it.isNotEmpty() }.associate { pair ->
            URLDecoder.decode(pair.substringBefore('='), "UTF-8") to URLDecoder.decode(pair.substringAfter('=', ""), "UTF-8")
        }
    }
}
