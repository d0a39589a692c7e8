/*
 * Builds the app DI container by extending another container and importing three modules.
 */
package app.di35

import org.kodein.di.DI

val di: DI = DI {
    extend(app.di8.AppDi.appDi)
    import(CoreModule.module)
    import(app.core.di.CoreModule.coreModule)
    import(app.navigation.di.CoreNavigationModule.navigationModule)
}
