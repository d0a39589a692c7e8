/*
 * Fills the root container: it inherits the bindings of a base container, then imports the core,
 * navigation and logbook modules.
 */
package app.di

import org.kodein.di.DI

object AppDiModuleInit : Function1<DI.MainBuilder, Unit> {
    override fun invoke(builder: DI.MainBuilder) {
        builder.extend(app.base.di.getAppDi)
        builder.import(module = app.core.di.getCoreModule)
        builder.import(module = app.navigation.di.getNavigationModule)
        builder.import(app.di.logbookModule)
    }
}
