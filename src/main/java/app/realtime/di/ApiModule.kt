/*
 * Assembles one Kodein container extending appDi and importing realtimeModule and coreModule.
 */
package app.realtime.di

import app.di8.appDi
import app.core.di.coreModule
import org.kodein.di.DI

private val appModule = DI {
    extend(appDi)
    import(realtimeModule)
    import(coreModule)
}

val module: DI get() = appModule
