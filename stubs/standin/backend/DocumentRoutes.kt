// Backend stand-in: the routes of identity documents and their upload, KYC processes and SSO registration, in memory.
package standin.backend

internal class DocumentRoutes(private val backend: BackendStandIn) {

    /** The reply to [request], or null where this part serves no such endpoint. */
    fun route(request: BackendStandIn.Request): BackendStandIn.Reply? = when ("${request.method} ${request.path}") {
        else -> null
    }
}
