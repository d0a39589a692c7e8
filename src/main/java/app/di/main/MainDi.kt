/*
 * Builds the main DI container from the app container plus the documents, core, navigation and
 * image-picker modules.
 */
package app.di.main

import app.core.di.coreModule
import app.di5.imagePickerModule
import app.di8.AppDi
import app.navigation.di.CoreNavigationModule
import org.kodein.di.DI

object MainDi {

    /**
     * A repeated binding without an explicit override fails instead of replacing the earlier one.
     */
    val di = DI(allowSilentOverride = false) {
        extend(AppDi.appDi)
        import(documentsModule)
        import(coreModule)
        import(CoreNavigationModule.navigationModule)
        import(imagePickerModule)
    }


}
