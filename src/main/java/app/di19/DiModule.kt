/*
 * Builds the app-wide Kodein container from a single shared initializer that extends appDi and
 * imports the core and project selector modules.
 */
package app.di19

import app.core.di.coreModule
import app.di8.appDi
import org.kodein.di.DI

val di = DI(init = DiModuleInitializer.instance)

private class DiModuleInitializer private constructor(): (DI.MainBuilder) -> Unit {

    override fun invoke(builder: DI.MainBuilder) {
        with (builder) {
            extend(appDi)
            // Kodein's importOnce skips a module already imported into this container.
            importOnce(coreModule)
            importOnce(projectSelectorModule)
        }
    }

    companion object {

        val instance = DiModuleInitializer()
    }
}
