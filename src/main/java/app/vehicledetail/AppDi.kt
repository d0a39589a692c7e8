package app.vehicledetail

import app.core.di.getCoreModule
import app.navigation.di.getNavigationModule
import app.platform.di.getPlatformInfoModule
import app.shared.di.getSharedDi
import org.kodein.di.DI

/**
 * With overrides disallowed everywhere, any type bound twice across these sources fails when the
 * container is built.
 */
private val appDi = DI(allowSilentOverride = false) {
    extend(getSharedDi(), allowOverride = false)

    import(getPlatformInfoModule(), allowOverride = false)
    import(getCoreModule(), allowOverride = false)
    import(getNavigationModule(), allowOverride = false)
    import(getCalsaFenModule(), allowOverride = false)
}

/**
 * Every caller gets this same container.
 */
fun getAppDi(): DI = appDi
