package app.di32

import app.core.di.coreModule
import app.di8.AppDi
import app.navigation.di.CoreNavigationModule
import org.kodein.di.DI

/** The agenda screens' container, as the time agenda's activity reads it. */
fun getModule(): DI = AppModule.module

object AppModule {
    /**
     * Kodein rejects rebinding an already bound type here unless overriding is explicitly allowed.
     */
    val module = DI {
        // Inherit all bindings of the base container
        extend(AppDi.appDi)

        import(coreModule)
        import(IxroTroModule.module)
        import(CoreNavigationModule.navigationModule)
    }
}
