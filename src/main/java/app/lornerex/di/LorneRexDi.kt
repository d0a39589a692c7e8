package app.lornerex.di

import app.di.checkout.module as lorneRexModule
import app.core.di.coreModule
import app.di8.appDi
import app.navigation.di.CoreNavigationModule
import org.kodein.di.DI

private val lorneRexContainer: DI by lazy {
    DI(allowSilentOverride = true) {
        extend(appDi)
        importOnce(coreModule)
        import(lorneRexModule)
        import(CoreNavigationModule.navigationModule)
    }
}

/** The DI container of the car trip sheet: the app's bindings, the core formatters and permissions, the navigator and the sheet's own. */
fun lorneRexDI(): DI = lorneRexContainer
