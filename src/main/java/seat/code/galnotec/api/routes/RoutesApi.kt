/*
 * Declares blocking lookups of a route between two locations, one for driving and one for walking.
 */
package seat.code.galnotec.api.routes

import seat.code.galnotec.api.common.LocationApiModel
import seat.code.galnotec.api.routes.model.RouteApiModel

interface RoutesApi {

    fun getCarRoute(origin: LocationApiModel, destination: LocationApiModel): RouteApiModel

    fun getFootRoute(origin: LocationApiModel, destination: LocationApiModel): RouteApiModel
}
