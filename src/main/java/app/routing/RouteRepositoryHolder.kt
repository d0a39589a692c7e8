/*
 * Wraps a RouteRepository as a private field and exposes nothing else.
 */
package app.routing

import app.route.RouteRepository

class RouteRepositoryHolder(
    private val repository: RouteRepository
) {
}
