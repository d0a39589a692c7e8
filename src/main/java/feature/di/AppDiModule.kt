package feature.di

import core.getCoreDi
import navigation.getNavigationModule
import org.kodein.di.DI

/**
 * Built once. Every getAppDi call returns this same container.
 */
private val appDi = DI {
    extend(getCoreDi())
    import(getFeatureModule())
    import(getNavigationModule())
}

fun getAppDi(): DI {
    return appDi
}
