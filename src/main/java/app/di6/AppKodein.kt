/*
 * Holds one app-wide Kodein container built from AppDi.instance plus four imported modules.
 */
package app.di6

import app.core.CoreModule
import app.di8.AppDi
import app.navigation.di.CoreNavigationModule
import org.kodein.di.DI

object AppKodein {

    val instance: DI = DI {

        extend(AppDi.instance)
        import(CoreNavigationModule.navigationModule)
        import(CoreModule.module)
        import(FeatureModule.module)
        import(StationStateModule.module)
    }

    /**
     * Returns the same container as instance and Local, so no new container is built per call.
     */
    fun di(): DI = instance

    val Local: DI get() = instance

}
