/*
 * Builds one Kodein container that extends appDi with core, push and Braze modules, exposed
 * through di.
 */
package app.bindings

import app.di8.appDi
import app.core.di.coreModule
import app.di4.BrazeDiModule
import org.kodein.di.DI

private val kodein = DI {
    extend(appDi)
    import(coreModule)
    import(PushFeatureModule.module)
    import(BrazeDiModule.module)
}

val di: DI
    get() = kodein
