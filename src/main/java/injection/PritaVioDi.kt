package injection

import app.di8.appDi
import org.kodein.di.DI
import payment.pritaVioModule

private val pritaVioContainer: DI by lazy {
    DI {
        extend(appDi)
        import(pritaVioModule)
    }
}

/** The DI container of the payment method screens: the app's bindings and the payment ones. */
fun pritaVioDi(): DI = pritaVioContainer
