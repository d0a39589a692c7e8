// Backend stand-in: the routes of reservation and trip (booking and vehicle commands, damages, parking images, booking history, virtual keys), in memory.
package standin.backend

internal class TripRoutes(private val backend: BackendStandIn) {

    /** The reply to [request], or null where this part serves no such endpoint. */
    fun route(request: BackendStandIn.Request): BackendStandIn.Reply? = when ("${request.method} ${request.path}") {
        else -> null
    }
}
