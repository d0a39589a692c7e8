package di.modules

import appdi.appDi
import core.coreModule
import app.di21.navigationModule
import org.kodein.di.DI

var di: DI = DI {
    extend(appDi)
    import(coreModule)
    import(registrationCompletedSharingModule)
    import(navigationModule)
}
    private set
