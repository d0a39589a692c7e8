package app.checkout

import app.core.di.getCoreModule
import app.di8.getAppDi
import app.navigation.di.getNavigationModule
import org.kodein.di.DI

private val APP_MODULE = DI {
    // Inherits every binding of the app container; importOnce skips a module already imported
    // under its name.
    extend(getAppDi())
    importOnce(getNavigationModule())
    importOnce(getCoreModule())

    importOnce(getCardsModule())
    importOnce(getCheckoutModule())
    importOnce(getCreditsModule())
    importOnce(passesAndTariffModule)
    importOnce(vouchersModule)
    importOnce(getModule())
}

fun getAppModule() = APP_MODULE
