package app.di23

import app.di8.AppDi.getAppDi
import coredi.getCoreModule
import org.kodein.di.DI

/**
 * Inherits the app container's bindings; imported modules must not rebind the same types.
 */
val appDi = DI {
    extend(getAppDi())
    import(getCoreModule())
    import(getGarvaTixModule())
}
