package app.di37

import app.di8.appDi
import app.di21.navigationModule
import app.pass.di.passModule
import app.trip.di.tripModule
import app.vehicle.di.vehicleModule
import org.kodein.di.DI
import permissions.module.permissionsModule

/**
 * With allowSilentOverride false, a module rebinding an existing type fails instead of replacing
 * it.
 */
val di: DI = DI(allowSilentOverride = false) {

    // Bindings from appDi are visible here.
    extend(appDi)

    import(coreModule)
    import(navigationModule)

    // Domains
    import(tripModule)
    import(passModule)
    import(permissionsModule)
    import(vehicleModule)

}
