package di.modules

import app.di8.appDi
import app.core.di.coreModule
import app.navigation.di.CoreNavigationModule.navigationModule
import org.kodein.di.DI

var di: DI = DI {
    extend(appDi)
    import(coreModule)
    import(registrationCompletedSharingModule)
    import(navigationModule)
}
    private set
