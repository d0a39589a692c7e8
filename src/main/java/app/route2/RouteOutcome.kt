package app.route2

/**
 * Why no route could be had.
 */
sealed class RouteOutcome {
    object NotFound : RouteOutcome()
}
