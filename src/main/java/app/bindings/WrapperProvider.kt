/*
 * Builds a ProfileStore from the container's untagged DevicesRepository binding, as the body of a
 * no-argument Kodein binding; every call resolves the repository again.
 */
package app.bindings

import app.profile5.ProfileStore
import app.push.devices.DevicesRepository
import org.kodein.di.bindings.NoArgBindingDI
import org.kodein.type.typeToken
import org.kodein.type.JVMTypeToken
import org.kodein.type.TypeReference

object WrapperProvider: (NoArgBindingDI) -> ProfileStore {
    override fun invoke(bindProvider: NoArgBindingDI): ProfileStore {
        return ProfileStore(
            bindProvider.directDI.Instance(org.kodein.type.GenericJVMTypeTokenDelegate(typeToken(WrapperTypeToken().superType) as JVMTypeToken<DevicesRepository>, DevicesRepository::class.java), null) as DevicesRepository
        )
    }

    /**
     * Captures DevicesRepository as the generic argument, so superType gives the exact type looked
     * up in invoke.
     */
    class WrapperTypeToken : TypeReference<DevicesRepository>()
}
