/*
 * Builds the app's Kodein container from appDi plus the navigation module, rejecting any silent
 * binding override.
 */
package app.di21

import app.di8.appDi
import org.kodein.di.DI

val di = DI(allowSilentOverride = false) {
    extend(appDi)
    import(navigationModule)
}
