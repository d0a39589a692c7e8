/*
 * Builds the main-menu Kodein container: it extends the app container, imports the navigation,
 * shared and main-menu modules once each, and forbids silent overrides.
 */
package app.di.mainmenu

import app.di8.AppDi
import app.di.shared.SharedDiModule
import app.navigation.di.CoreNavigationModule
import org.kodein.di.DI

object RootDiModule {
    val module = DI(allowSilentOverride = false) {
        extend(AppDi.diInstance)
        importOnce(CoreNavigationModule.navigationModule)
        importOnce(SharedDiModule.sharedModule)
        importOnce(MainMenuDiModule.mainMenuModule)
    }
}
