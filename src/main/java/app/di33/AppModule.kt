/*
 * Builds the app's dependency container by extending another container and importing six modules,
 * with silent binding overrides turned off.
 */
package app.di33

import org.kodein.di.DI

val appDi = DI(allowSilentOverride = false) {
    extend(app.di8.appDi)

    import(core.coreModule)

    import(push.pushModule)

    import(CoreModule.module)

    import(routes.routeModule)

    import(parkingarea.parkingAreaModule)

    import(ordersdi.ordersModule)
}
