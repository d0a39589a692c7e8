/*
 * Exposes the feature's Kodein module through one object-level accessor.
 */
package feature

import feature.di.getFeatureModule
import org.kodein.di.DI

object FeatureModule {

    fun getModule(): DI.Module = getFeatureModule()
}
