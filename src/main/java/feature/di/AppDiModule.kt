/*
 * Builds one app-wide Kodein container that extends the core graph and adds the feature and
 * navigation modules.
 */
package feature.di

import app.di8.appDi as coreDi
import app.navigation.di.CoreNavigationModule
import org.kodein.di.DI

private val appDi = DI {
    extend(coreDi)
    import(getFeatureModule())
    import(CoreNavigationModule.navigationModule)
}

fun getAppDi(): DI {
    return appDi
}
