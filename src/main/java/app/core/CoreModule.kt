package app.core

import org.kodein.di.DI
import app.core.di.coreModule as coreViewModule

/**
 * The screens' core module (formatters, count-down, Bluetooth permissions) under the name the
 * feature containers import it by.
 */
object CoreModule {

    @get:JvmName("module")
    val module: DI.Module get() = coreViewModule

    fun getModule(): DI.Module = coreViewModule

    fun getCoreModule(): DI.Module = coreViewModule
}
