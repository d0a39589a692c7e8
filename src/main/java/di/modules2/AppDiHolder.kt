/*
 * Builds the app-wide Kodein container from the base container plus the EvvaRen, core, permissions
 * and image-picker modules.
 */
package di.modules2

import app.core.di.coreModule
import app.di8.appDi as baseDi
import app.di5.imagePickerModule
import org.kodein.di.DI
import permissions.module.permissionsModule

var appDi: DI = DI {
    extend(baseDi)
    import(evvaRenModule)
    import(coreModule)
    import(permissionsModule)
    import(imagePickerModule)
}
    /**
     * Only code in this file can reassign appDi.
     */
    private set
