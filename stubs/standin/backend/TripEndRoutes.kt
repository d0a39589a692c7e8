// Backend stand-in: the routes of end of trip, damages, parking images, booking detail and history, in memory.
package standin.backend

internal class TripEndRoutes(private val backend: BackendStandIn) {

    /** The reply to [request], or null where this part serves no such endpoint. */
    fun route(request: BackendStandIn.Request): BackendStandIn.Reply? = when ("${request.method} ${request.path}") {
        else -> null
    }
}
