/*
 * Keeps one process-wide configuration and feature set in companion fields, filled by configure
 * and read through the require accessors in AppConfig. Until a setter runs, both getters return
 * null.
 */
package app.config

import app.config2.AppConfigurationValues
import app.config2.AppFeatures

class AppConfigHolder {
    companion object {
        private var configuration: AppConfigurationValues? = null

        private var features: AppFeatures? = null

        fun getConfiguration(): AppConfigurationValues? = configuration

        @Synchronized
        fun setConfiguration(value: AppConfigurationValues?) {
            this.configuration = value
        }

        fun getFeatures(): AppFeatures? = features

        fun setFeatures(value: AppFeatures?) {
            this.features = value
        }

        /**
         * Sets configuration first and features second, so both getters return non-null once this
         * returns.
         */
        fun configure(configuration: AppConfigurationValues, features: AppFeatures) {
            setConfiguration(configuration)
            setFeatures(features)
        }
    }
}
