/*
 * Binds a provider that builds a new AboutViewModel on each request from the remote configuration
 * use case and the app version name.
 */
package app.di.core2

import android.content.Context
import app.ui.util.getAppVersionName
import about.viewmodel.AboutViewModel
import org.kodein.di.DI
import org.kodein.di.bindProvider
import org.kodein.di.instance
import remoteconfig.GetRemoteProjectConfigurationUseCase

object AboutModule {

    val module = DI.Module("aboutModule") {
        // The bound type is inferred as AboutViewModel.
        bindProvider {
            val internetConfig = instance<GetRemoteProjectConfigurationUseCase>()
            val appVersionName = getAppVersionName(instance<Context>())

            AboutViewModel(internetConfig, appVersionName)
        }
    }
}
