/*
 * Builds the core container by first extending appDi, so its bindings are reachable here, and then
 * importing the core bindings, navigation and shared modules.
 */
package di.core

import app.di8.appDi

import app.navigation.di.CoreNavigationModule.navigationModule

import app.shared.sharedModule

import org.kodein.di.DI

internal object CoreModuleInit : (DI.MainBuilder) -> Unit {
    override fun invoke(builder: DI.MainBuilder) {
        builder.extend(appDi)
        builder.import(coreBindingsModule)
        builder.import(navigationModule)
        builder.import(sharedModule)
    }
}
