/*
 * Builds a domain Route from an API route, keeping only duration and polyline.
 */
package mapping3

import app.route2.Route
import seat.code.galnotec.api.routes.model.RouteApiModel

fun RouteApiModel.toRouteModel() =
    Route(
        duration = duration,
        polyline = polyline,
    )
