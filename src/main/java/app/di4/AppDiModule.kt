/*
 * Builds the app container: extends appDi, then imports the Braze, core and push modules.
 */
package app.di4

import app.di8.appDi
import org.kodein.di.DI

val appDiModule: DI = DI {
    extend(appDi)
    import(brazeDiModule)
    import(app.core.di.coreModule)
    import(app.bindings.pushFeatureModule)
}
