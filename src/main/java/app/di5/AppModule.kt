package app.di5

import app.di8.appDi
import org.kodein.di.DI

/**
 * Takes over every binding of appDi, then adds the image picker bindings.
 */
val appModule: DI = DI {
    extend(appDi)
    import(imagePickerModule)
}
