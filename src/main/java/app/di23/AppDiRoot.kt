/*
 * Builds the root container from the main app container, the core module and the GarvaTix module.
 */
package app.di23

import app.core.di.coreModule
import app.di8.appDi as mainAppDi
import org.kodein.di.DI

val appDi = DI {
    extend(mainAppDi)
    importOnce(coreModule)
    import(getGarvaTixModule())
}
