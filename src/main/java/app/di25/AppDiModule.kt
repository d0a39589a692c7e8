/*
 * Builds the root Kodein container from AppDi.appDi plus the telematics module.
 */
package app.di25

import app.di8.AppDi
import org.kodein.di.DI

object AppDiModule {

    val module = DI {
        extend(AppDi.appDi)
        import(TelematicsServiceDiModule.module)
    }
}
