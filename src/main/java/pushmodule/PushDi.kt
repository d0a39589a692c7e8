package pushmodule

import app.di4.appDiModule
import org.kodein.di.DI

/**
 * The container that the push registration resolves from: the push service's (the app's, with the
 * push module), which binds the device registration and the session stream.
 */
val pushDi: DI get() = appDiModule
