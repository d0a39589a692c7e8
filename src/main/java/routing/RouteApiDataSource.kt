package routing

import app.error.AppException
import app.map4.LatLng2
import app.route2.Route
import app.route2.RouteOutcome
import mapping3.toLocationApiModel
import mapping3.toRouteModel
import result.Result2
import seat.code.galnotec.api.routes.RoutesApi

/**
 * Asks the backend for the walking route; a failed call is a route not found.
 */
class RouteApiDataSource(private val api: RoutesApi) : RouteDataSource {

    override fun findFootRoute(origin: LatLng2, destination: LatLng2): Result2<RouteOutcome, Route?> =
        try {
            Result2.Success(api.getFootRoute(origin.toLocationApiModel(), destination.toLocationApiModel()).toRouteModel())
        } catch (e: AppException) {
            Result2.Failure(RouteOutcome.NotFound)
        }
}
