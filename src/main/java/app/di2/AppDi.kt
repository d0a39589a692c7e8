/*
 * Holds one shared DI container that extends another and imports the bicycle module.
 */
package app.di2

import org.kodein.di.DI

private val appDi = DI {
    extend(
        app.di8.getAppDi()
    )
    import(getBicycleSharingModule())
}

fun getAppDi(): DI {
    return appDi
}
