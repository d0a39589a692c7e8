/*
 * Declares a single on/off switch that implementations report through isEnabled.
 */
package app.settings

interface FeatureFlags {
    fun isEnabled(): Boolean
}
