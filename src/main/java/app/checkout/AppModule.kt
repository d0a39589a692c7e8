package app.checkout

import app.core.di.coreModule
import app.di8.appDi
import app.navigation.di.CoreNavigationModule
import org.kodein.di.DI

private val APP_MODULE = DI {
    // Inherits every binding of the app container; importOnce skips a module already imported
    // under its name.
    extend(appDi)
    importOnce(CoreNavigationModule.navigationModule)
    importOnce(coreModule)

    importOnce(getCardsModule())
    importOnce(getCheckoutModule())
    importOnce(getCreditsModule())
    importOnce(passesAndTariffModule)
    importOnce(vouchersModule)
    importOnce(subscriptionsModule)
}

fun getAppModule() = APP_MODULE

/** The checkout screens' container under the name that they resolve it by. */
object AppModule {
    val appModule: DI get() = APP_MODULE
}
