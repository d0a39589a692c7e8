/*
 * Checks how GetRouteUseCase turns the repository's answer into an Either: a found route becomes
 * Right with that same route, and a successful lookup that returns no route becomes Left NotFound.
 */
package app.routing

import app.map4.LatLng2
import app.route.RouteRepository
import app.route2.Route
import app.route2.RouteOutcome
import arrow.core.Either
import org.junit.Assert.assertEquals
import org.junit.Test
import result.Result2

class GetRouteUseCaseTest {

    private val origin = LatLng2(41.38, 2.17)
    private val destination = LatLng2(41.39, 2.16)

    /**
     * Builds the use case over a repository stub that returns the given result for any origin and
     * destination, so each assertion sets its own answer.
     */
    private fun useCaseFinding(result: Result2<RouteOutcome, Route?>) = GetRouteUseCase(object : RouteRepository {
        override fun findRoute(origin: LatLng2, destination: LatLng2) = result
    })

    @Test
    fun aFoundRouteIsRightAndNoRouteIsNotFound() {
        val route = Route(duration = 7, polyline = "_p~iF~ps|U")

        assertEquals(Either.Right(route), useCaseFinding(Result2.Success(route)).getRoute(origin, destination))
        assertEquals(Either.Left(RouteOutcome.NotFound), useCaseFinding(Result2.Success(null)).getRoute(origin, destination))
    }
}
