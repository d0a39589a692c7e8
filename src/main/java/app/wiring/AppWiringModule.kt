package app.wiring

import app.core.CoreModule
import app.di8.AppDi
import app.di.scanner.ScannerModuleHolder
import app.navigation.di.CoreNavigationModule
import org.kodein.di.DI

/**
 * Composition root DI container: extends the app DI and imports the feature modules.
 */
object AppWiringModule {
    private val module = DI {
        // Imported modules can depend on bindings from the app DI.
        extend(AppDi.getAppDi())
        importOnce(CoreModule.getCoreModule())
        importOnce(CoreNavigationModule.navigationModule)
        importOnce(ScannerModuleHolder.scannerModule)
        // importOnce skips a module name already imported, so shared modules are added at most
        // once.
        importOnce(AppFeaturesModule.getModule())
    }

    fun getModule(): DI = module
}
