/*
 * Builds a BarrierFreeStore by resolving SessionStorage from the container and wrapping it in a
 * new SessionRepository2 on every call, with the lookup token taken from CacheTypeReference's
 * captured supertype.
 */
package app.di8

import Ee.l_2
import app.offline.SessionStorage
import app.session.SessionRepository2
import app.store.BarrierFreeStore
import org.kodein.di.bindings.NoArgBindingDI
import org.kodein.type.JVMTypeToken
import org.kodein.type.typeToken

internal object CacheProviderBinding : l_2<NoArgBindingDI, BarrierFreeStore> {
    override fun invoke(bindProvider: NoArgBindingDI): BarrierFreeStore {
        val directDI = bindProvider.b()
        // Resolves the dependency through its generic type token
        val typeToken = typeToken(CacheTypeReference().superType) as JVMTypeToken<SessionStorage>
        // A null tag asks for the untagged binding; an object of another type fails the cast.
        val storage = directDI.Instance(org.kodein.type.GenericJVMTypeTokenDelegate(typeToken, SessionStorage::class.java), null) as SessionStorage
        return SessionRepository2(storage)
    }
}
