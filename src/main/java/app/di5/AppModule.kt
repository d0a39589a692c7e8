package app.di5

import app.damage.damageModule
import app.di8.appDi
import org.kodein.di.DI

/**
 * Takes over every binding of appDi, then adds the image picker and damage report bindings.
 */
val appModule: DI = DI {
    extend(appDi)
    import(imagePickerModule)
    import(damageModule)
}
