package payment

import app.di8.appDi
import app.di21.navigationModule
import org.kodein.di.DI

var di: DI = DI {
    extend(appDi)
    importOnce(navigationModule)
    importOnce(pritaVioModule)
}
    /**
     * Private setter: other files can read di but not replace it.
     */
    private set
