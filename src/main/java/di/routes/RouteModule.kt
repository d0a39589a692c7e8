/*
 * Registers the route data source, repository, use case and holder with Kodein, each built from
 * one dependency resolved from the container.
 */
package di.routes

import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.instance
import org.kodein.di.provider
import app.route.RouteRepository
import app.route.RouteRepositoryImpl
import app.routing.GetRouteUseCase
import app.routing.RouteRepositoryHolder
import routing.RouteApiDataSource
import routing.RouteDataSource

val routeModule =
    DI.Module(
        name = "RouteModule",
    ) {
        // provider builds a new object on every lookup, so none of these four is shared between
        // callers.
        bind<RouteDataSource>() with provider { RouteApiDataSource(instance()) }
        bind<RouteRepository>() with provider { RouteRepositoryImpl(instance()) }
        bind<GetRouteUseCase>() with provider { GetRouteUseCase(instance()) }
        bind<RouteRepositoryHolder>() with provider { RouteRepositoryHolder(instance()) }
    }
