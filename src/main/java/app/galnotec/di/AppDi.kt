/*
 * Builds the app's Kodein container from the di8 container plus the core, pelnoLor and navigation
 * modules.
 */
package app.galnotec.di

import app.core.di.coreModule
import app.navigation.di.CoreNavigationModule
import org.kodein.di.DI

object AppDi {
  val di = DI(allowSilentOverride = false) {
    extend(app.di8.AppDi.appDi)
    import(coreModule)

    import(PelnoLorDi.pelnoLorTag)
    import(CoreNavigationModule.navigationModule)
  }
}
