package injection

import app.di8.AppDi
import org.kodein.di.DI

/**
 * The main screen's container (app.di12), which extends the app's root container.
 */
val mainDi: DI get() = app.di12.appDi

/**
 * The app's root container.
 */
fun applicationDi(): DI = AppDi.getAppDi()
