package routing

import app.map4.LatLng2
import app.route2.Route
import app.route2.RouteOutcome
import result.Result2

/**
 * Where routes come from: the walking route between two points.
 */
interface RouteDataSource {
    fun findFootRoute(origin: LatLng2, destination: LatLng2): Result2<RouteOutcome, Route?>
}

typealias RouteRepository = RouteDataSource
