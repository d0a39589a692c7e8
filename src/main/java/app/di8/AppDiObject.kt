package app.di8

import org.kodein.di.DI

/**
 * The root container [appDi] under the names its callers use: getAppDi(), appDi, diInstance and
 * instance.
 */
object AppDi {
    @get:JvmName("appDi")
    val appDi: DI get() = app.di8.appDi

    val diInstance: DI get() = app.di8.appDi

    val instance: DI get() = app.di8.appDi

    fun getAppDi(): DI = app.di8.appDi
}
