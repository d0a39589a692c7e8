package realtimemodule

import app.di8.appDi
import app.realtime.di.realtimeModule
import org.kodein.di.DI

/**
 * The booking polling service's container: appDi's bindings plus the realtime feature module.
 */
val realtimeDi = DI {
    extend(appDi)
    import(realtimeModule)
}
