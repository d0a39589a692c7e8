/*
 * Builds the application container from AppDi.diInstance plus the feature, navigation and core
 * modules, each imported once.
 */
package di.modules5

import app.core.di.coreModule
import app.di8.AppDi
import app.navigation.di.CoreNavigationModule
import org.kodein.di.DI

val appDi: DI = DI {
    extend(AppDi.diInstance)
    importOnce(featureModule)
    importOnce(CoreNavigationModule.navigationModule)
    importOnce(coreModule)
}
