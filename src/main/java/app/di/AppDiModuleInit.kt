package app.di

import org.kodein.di.DI

object AppDiModuleInit : Function1<DI.MainBuilder, Unit> {
    override fun invoke(p1: DI.MainBuilder) {
        // Copies the base container's bindings first. Kodein rejects a type bound twice unless
        // overriding is allowed.
        p1.extend(app.base.di.getAppDi)
        p1.import(module = app.core.di.getCoreModule)
        p1.import(module = app.navigation.di.getNavigationModule)
        p1.import(app.di.logbookModule)
    }
}
