package pushmodule

import app.di8.appDi
import org.kodein.di.DI

/**
 * The container that the push registration resolves from: the app's, which binds the device
 * registration and the session stream.
 */
val pushDi: DI get() = appDi
