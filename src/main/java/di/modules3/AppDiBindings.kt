/*
 * Builds the main container by inheriting appDi's bindings, then importing coreModule and the
 * serviceHours module.
 */
package di.modules3

import app.core.di.coreModule
import app.di8.appDi
import org.kodein.di.DI

internal object AppDiBindings : (DI.MainBuilder) -> Unit {
    override fun invoke(builder: DI.MainBuilder) {
        builder.extend(appDi)
        builder.import(coreModule)
        builder.import(module)
    }
}
