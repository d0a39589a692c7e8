/*
 * Accessors that return the values stored in AppConfigHolder, throwing IllegalArgumentException
 * when either one has not been set yet.
 */
package app.config

import app.config2.AppConfigurationValues
import app.config2.AppFeatures

fun requireConfiguration(): AppConfigurationValues = requireNotNull(AppConfigHolder.getConfiguration()) { "APP_CONFIG should not be null" }

fun requireFeatures(): AppFeatures = requireNotNull(AppConfigHolder.getFeatures()) { "APP_FEATURES should not be null" }
