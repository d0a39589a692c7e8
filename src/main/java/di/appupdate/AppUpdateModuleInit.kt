/*
 * Registers a provider binding, so each retrieval creates a new MandatoryAppUpdateViewModel.
 */
package di.appupdate

import appupdate.viewmodel.MandatoryAppUpdateViewModel

import org.kodein.di.DI
import org.kodein.di.bindProvider

internal object AppUpdateModuleInit : (DI.Builder) -> Unit {
    override fun invoke(builder: DI.Builder) {
        builder.bindProvider { MandatoryAppUpdateViewModel() }
    }
}
