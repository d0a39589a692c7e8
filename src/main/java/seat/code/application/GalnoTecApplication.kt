/*
 * Fills CoreApplication's setup hooks for this app. It registers dark and light color sets with
 * ThemeHelper, configures features with a config and with dependencies built from the base
 * context, and calls runAll on the BootstrapManager taken from the Kodein container.
 */
package seat.code.application

import bootstrap.BootstrapManager
import theme.colors.darkColors
import theme.colors.lightColors
import app.core2.CoreApplication
import di.ConfigDependencies
import features.FeatureConfigurer
import injection.provideDi
import org.kodein.di.instance
import theme.ThemeHelper

class GalnoTecApplication : CoreApplication() {

    override fun setupModules() {
        ThemeHelper.setColors(
            darkColors,
            lightColors
        )
    }

    override fun setupFeatures() {
        val config = ConfigDependencies.createConfig()
        FeatureConfigurer.configure(
            config,
            ConfigDependencies.createDependencies(baseContext)
        )
    }

    override fun setupNavigation() {
        // The Kodein delegate resolves the instance lazily, on its first use in the next line.
        val bootstrapManager: BootstrapManager by provideDi().instance()
        bootstrapManager.runAll()
    }

}
