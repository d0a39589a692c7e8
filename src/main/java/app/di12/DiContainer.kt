/*
 * Builds the application's Kodein container by extending the base AppDi container and importing
 * the booking, main, map, location, core, network, navigation, feature, permissions and realtime
 * modules.
 */
package app.di12

import app.core.CoreModule
import app.di8.AppDi
import app.navigation.di.CoreNavigationModule
import app.location.locationModule
import app.network.NetworkModule2
import app.realtime.di.realtimeModule
import beldelin.map.presentation.mapPresentationModule
import feature.FeatureModule
import org.kodein.di.DI
import permissions.module.permissionsModule

/**
 * With silent overrides off, a binding that repeats an existing one must be declared as an
 * override, or building the container fails.
 */
val appDi: DI = DI(allowSilentOverride = false) {
    extend(AppDi.getAppDi())
    import(BookingModule.getModule())
    import(mainModule)
    import(mapPresentationModule)
    import(locationModule)
    import(CoreModule.getModule())
    import(NetworkModule2.getModule())
    import(CoreNavigationModule.navigationModule)
    import(FeatureModule.getModule())
    import(permissionsModule)
    import(realtimeModule)
}
