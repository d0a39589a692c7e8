/*
 * Builds one app-wide Kodein container on top of the shared container and adds four modules; both
 * accessors return this same instance.
 */
package app.vehicledetail

import app.core.CoreModule.getCoreModule
import app.di8.appDi as sharedDi
import app.navigation.di.CoreNavigationModule.navigationModule
import org.kodein.di.DI

/**
 * With overrides disallowed everywhere, any type bound twice across these sources fails instead of
 * replacing the earlier binding.
 */
private val appDi = DI(allowSilentOverride = false) {
    extend(sharedDi, allowOverride = false)

    import(getCoreModule(), allowOverride = false)
    import(navigationModule, allowOverride = false)
    import(booking16.module, allowOverride = false)
    import(getCalsaFenModule(), allowOverride = false)
}

fun getAppDi(): DI = appDi

val vehicleDetailDi: DI get() = appDi
