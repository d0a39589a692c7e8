/*
 * Answers each route request with the routing data source's foot route search and returns that
 * result as it is.
 */
package app.route

import app.route2.Route
import app.route2.RouteOutcome
import app.map4.LatLng2
import result.Result2

class RouteRepositoryImpl(private val dataSource: routing.RouteRepository) : RouteRepository {
    override fun findRoute(
        origin: LatLng2,
        destination: LatLng2
    ): Result2<RouteOutcome, Route?> {
        return dataSource.findFootRoute(origin, destination)
    }
}
