/*
 * Builds an IntendedUseStore on each call: a SessionStorage is resolved using the supertype
 * captured by ClientTypeReference, then passed to a new IntendedUseStoreImpl.
 */
package app.di8

import Ee.l_2
import app.offline.SessionStorage
import app.store.IntendedUseStore
import app.store.IntendedUseStoreImpl
import org.kodein.di.bindings.NoArgBindingDI
import org.kodein.type.JVMTypeToken
import org.kodein.type.typeToken

internal object ClientProviderBinding : l_2<NoArgBindingDI, IntendedUseStore> {
    override fun invoke(bindProvider: NoArgBindingDI): IntendedUseStore {
        val directDI = bindProvider.b()
        // Resolves the dependency through its generic type token
        val typeToken = typeToken(ClientTypeReference().superType) as JVMTypeToken<SessionStorage>
        // The null tag targets the untagged binding; a missing binding makes Instance throw before
        // any construction.
        val sessionStorage = directDI.Instance(org.kodein.type.GenericJVMTypeTokenDelegate(typeToken, SessionStorage::class.java), null) as SessionStorage
        return IntendedUseStoreImpl(sessionStorage)
    }
}
