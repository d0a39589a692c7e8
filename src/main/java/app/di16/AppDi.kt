package app.di16

import basedi.appDi
import core.coreModule
import app.di21.navigationModule
import org.kodein.di.DI
import services.servicesDiModule

val di: DI = DI.lazy {
    // Extending appDi makes its bindings available next to the imported modules.
    extend(appDi)
    import(MainServiceDi)
    import(navigationModule)
    import(coreModule)
    import(servicesDiModule)
}
