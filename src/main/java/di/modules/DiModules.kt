package di.modules

import app.di8.appDi
import app.core.di.coreModule
import app.navigation.di.CoreNavigationModule.navigationModule
import org.kodein.di.DI

var di: DI = DI {
    extend(appDi)
    importOnce(coreModule)
    import(registrationCompletedSharingModule)
    importOnce(navigationModule)
}
    private set
