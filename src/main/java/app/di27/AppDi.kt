/*
 * Builds the root Kodein container; a duplicate binding fails unless it is explicitly overridden.
 */
package app.di27

import app.core.di.coreModule
import org.kodein.di.DI

object AppDi {
    val di = DI(allowSilentOverride = false) {
        extend(app.di8.appDi)
        import(QuariRiaModule.module)
        import(coreModule)
    }
}
