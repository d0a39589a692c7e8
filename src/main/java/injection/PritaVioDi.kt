package injection

import app.di8.appDi
import app.navigation.di.CoreNavigationModule
import org.kodein.di.DI
import payment.pritaVioModule

private val pritaVioContainer: DI by lazy {
    DI {
        extend(appDi)
        import(pritaVioModule)
        import(CoreNavigationModule.navigationModule)
    }
}

/** The DI container of the payment method screens: the app's bindings, the payment ones and the navigator. */
fun pritaVioDi(): DI = pritaVioContainer
