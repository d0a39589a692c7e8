/*
 * Builds the container from appDi's bindings plus the core and sheet modules.
 */
package obvonex

import app.core.di.coreModule
import app.di8.appDi
import org.kodein.di.DI

val di = DI {

    extend(appDi)
    importOnce(coreModule)
    importOnce(module)
}
