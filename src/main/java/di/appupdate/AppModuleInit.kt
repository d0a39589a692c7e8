/*
 * Imports appUpdateModule into a main DI builder and serves as appModule's init.
 */
package di.appupdate

import org.kodein.di.DI

internal object AppModuleInit : (DI.MainBuilder) -> Unit {
    override fun invoke(builder: DI.MainBuilder) {
        builder.import(appUpdateModule)
    }
}
