package app.di37

import app.di8.appDi
import app.navigation.di.CoreNavigationModule.navigationModule
import app.core.di.coreModule
import app.location.locationModule
import org.kodein.di.DI
import permissions.module.permissionsModule

/**
 * With allowSilentOverride false, a module rebinding an existing type fails instead of replacing
 * it.
 */
val di: DI = DI(allowSilentOverride = false) {

    // Bindings from appDi are visible here.
    extend(appDi)

    importOnce(coreModule)
    import(navigationModule)

    // Domains
    import(evvoVexModule)
    import(locationModule)
    import(permissionsModule)

}

/** The end-of-trip screen's container, as its fragment asks for it. */
object DiContainer {
    fun getDi(): DI = di
}
