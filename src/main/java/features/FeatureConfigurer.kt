/*
 * Singleton entry point that hands configuration values and the feature set straight to
 * AppConfigHolder.
 */
package features

import app.config.AppConfigHolder
import app.config2.AppConfigurationValues
import app.config2.AppFeatures as FeatureSet

object FeatureConfigurer {
    fun configure(configuration: AppConfigurationValues, features: FeatureSet) {
        AppConfigHolder.configure(configuration, features)
    }
}
