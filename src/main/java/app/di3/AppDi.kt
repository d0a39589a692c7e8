/*
 * Builds the app-wide Kodein container from appDi plus three imported modules.
 */
package app.di3

import app.core.di.coreModule
import app.di5.imagePickerModule
import app.shared.di.appDi
import org.kodein.di.DI

val di: DI = DI {
    extend(appDi)
    import(coreModule)
    import(app.di3.coreModule)
    import(imagePickerModule)
}
