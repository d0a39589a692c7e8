/*
 * Builds the app's DI container by extending another container and importing the core, services,
 * realtime and network modules.
 */
package app.di.modules4

import app.core.di.coreModule
import app.realtime.di.realtimeModule
import network.NetworkModule2
import org.kodein.di.DI

object AppDi {

  private var appDi = DI {
    extend(app.di8.AppDi.getAppDi())
    import(coreModule)
    import(ServicesDiModule.diModule)
    import(realtimeModule)
    import(NetworkModule2.getNetworkModule())
  }

  val di: DI
    get() = appDi
}
