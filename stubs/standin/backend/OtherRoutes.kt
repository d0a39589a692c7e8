// Backend stand-in: the routes of notifications, devices, pairings, support and the back-office operators, in memory.
package standin.backend

internal class OtherRoutes(private val backend: BackendStandIn) {

    /** The reply to [request], or null where this part serves no such endpoint. */
    fun route(request: BackendStandIn.Request): BackendStandIn.Reply? = when ("${request.method} ${request.path}") {
        else -> null
    }
}
