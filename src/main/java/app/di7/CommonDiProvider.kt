/*
 * Builds one shared Kodein container extending the app container with common and core modules,
 * rejecting silent overrides.
 */
package app.di7

import app.core.di.CoreModule
import app.di8.AppDi
import org.kodein.di.DI

object CommonDiProvider {

    private val di = DI(allowSilentOverride = false) {
        extend(AppDi.getAppDi())
        importOnce(CommonModuleHolder.getModule())
        importOnce(CoreModule.getCoreModule())
    }

    public fun getDi() = di
}
