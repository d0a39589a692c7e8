/*
 * Declares a route lookup between two coordinates that returns an outcome-typed result.
 */
package app.route

import app.route2.Route
import app.route2.RouteOutcome
import app.map4.LatLng2
import result.Result2

interface RouteRepository {

    fun findRoute(origin: LatLng2, destination: LatLng2): Result2<RouteOutcome, Route?>
}
