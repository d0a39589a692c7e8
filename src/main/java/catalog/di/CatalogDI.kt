package catalog.di

import app.core.di.coreModule
import app.di8.appDi
import app.navigation.di.CoreNavigationModule
import di.modules4.catalogModule
import org.kodein.di.DI

/** The catalogue screen's container: the app's, the formatters, its catalogue bindings and the navigator. */
val catalogDI = DI {
    extend(appDi)
    import(coreModule)
    import(catalogModule)
    import(CoreNavigationModule.navigationModule)
}
