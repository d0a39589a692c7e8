// Backend stand-in: the routes of sign-in, sign-up, SSO, documents, KYC and the main menu, in memory.
package standin.backend

internal class AccountRoutes(private val backend: BackendStandIn) {

    /** The reply to [request], or null where this part serves no such endpoint. */
    fun route(request: BackendStandIn.Request): BackendStandIn.Reply? = when ("${request.method} ${request.path}") {
        else -> null
    }
}
