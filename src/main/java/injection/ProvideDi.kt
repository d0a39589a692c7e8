package injection

import app.di29.dependencyModule
import org.kodein.di.DI

/**
 * The container of the start-up bindings (bootstrap and Braze modules over the app's root container).
 */
fun provideDi(): DI = dependencyModule

/** The container of the mandatory app update screen. */
fun getAppModule(): DI = di.appupdate.appModule
