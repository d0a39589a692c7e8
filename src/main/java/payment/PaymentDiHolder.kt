/*
 * Builds the module-level DI container on appDi, adding navigation and pritaVio bindings once;
 * only this file can reassign it.
 */
package payment

import app.di8.appDi
import app.navigation.di.CoreNavigationModule.navigationModule
import org.kodein.di.DI

var di: DI = DI {
    extend(appDi)
    importOnce(navigationModule)
    importOnce(pritaVioModule)
}
    private set
