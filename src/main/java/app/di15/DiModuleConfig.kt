/*
 * Configures the main DI builder by inheriting the app container and then importing four further
 * modules.
 */
package app.di15

import app.core.di.coreModule
import app.di8.AppDi
import app.di19.projectSelectorModule
import app.navigation.di.CoreNavigationModule
import kotlin.jvm.internal.Lambda
import org.kodein.di.DI

internal object DiModuleConfig : Lambda<Unit>(1), (DI.MainBuilder) -> Unit {
    override fun invoke(builder: DI.MainBuilder) {
        with(builder) {
            // Extending comes first so the app container's bindings are visible to the imported
            // modules.
            extend(AppDi.appDi)
            importOnce(coreModule)
            importOnce(CoreNavigationModule.navigationModule)
            importOnce(projectSelectorModule)
            importOnce(splashModule)
        }
    }
}
