package app.routing

import app.map4.LatLng2
import app.route.RouteRepository
import app.route2.Route
import app.route2.RouteOutcome
import arrow.core.Either
import arrow.core.flatMap
import arrow.core.left
import arrow.core.right
import result.toEither

/**
 * Get the [Route] between [origin] and [destination].
 */
class GetRouteUseCase(
    private val repository: RouteRepository
) {
    /**
     * Will try to calculate a [Route] between the locations.
     *
     * @return [Either.Right] with the route on success.
     * @return [Either.Left] with [RouteOutcome] when failed.
     */
    fun getRoute(
        origin: LatLng2,
        destination: LatLng2
    ): Either<RouteOutcome, Route> {
        // Arguments go by name so origin and destination cannot be swapped by position.
        return repository.findRoute(origin = origin, destination = destination).toEither()
            .flatMap { it?.right() ?: RouteOutcome.NotFound.left() }
    }
}
