/*
 * Builds a VehicleCheck by resolving AppPreferencesStore with the token from EventTypeReference's
 * supertype and handing it to a new VehicleCheckImpl on each call.
 */
package app.di8

import Ee.l_2
import app.offline.AppPreferencesStore
import app.store.VehicleCheck
import app.store.VehicleCheckImpl
import org.kodein.di.bindings.NoArgBindingDI
import org.kodein.type.JVMTypeToken
import org.kodein.type.typeToken

internal object EventProviderBinding : l_2<NoArgBindingDI, VehicleCheck> {
    override fun invoke(bindProvider: NoArgBindingDI): VehicleCheck {
        val directDI = bindProvider.b()
        // Resolves the dependency through its generic type token
        val typeToken = typeToken(EventTypeReference().superType) as JVMTypeToken<AppPreferencesStore>
        // Looks up the untagged binding; an object of another type fails this cast with
        // ClassCastException.
        val appPreferences = directDI.Instance(org.kodein.type.GenericJVMTypeTokenDelegate(typeToken, AppPreferencesStore::class.java), null) as AppPreferencesStore
        return VehicleCheckImpl(appPreferences)
    }
}
