package di.modules3

import org.kodein.di.DI

/** Container that extends the application container with the core and service hours modules. */
object AppDi {
    val container = DI(init = AppDiBindings)
}
