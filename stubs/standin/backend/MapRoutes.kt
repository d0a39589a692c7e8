// Backend stand-in: the routes of the map screen and discovery (stations, vehicles, POIs, parking areas, service hours, agenda, routes), in memory.
package standin.backend

internal class MapRoutes(private val backend: BackendStandIn) {

    /** The reply to [request], or null where this part serves no such endpoint. */
    fun route(request: BackendStandIn.Request): BackendStandIn.Reply? = when ("${request.method} ${request.path}") {
        else -> null
    }
}
