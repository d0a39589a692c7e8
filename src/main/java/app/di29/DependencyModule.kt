/*
 * Lazily builds a Kodein container that inherits diInstance's bindings and adds two modules,
 * neither allowed to override an existing binding.
 */
package app.di29

import app.di8.AppDi.diInstance
import app.di36.bootstrapModule
import app.di4.brazeDiModule as brazeModule
import org.kodein.di.DI

val dependencyModule = DI.lazy {
    extend(diInstance)
    import(bootstrapModule, allowOverride = false)
    import(brazeModule, allowOverride = false)
}
