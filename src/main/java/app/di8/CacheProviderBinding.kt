package app.di8

import Ee.l_2
import app.offline.SessionStorage
import app.session.SessionRepository2
import app.store.BarrierFreeStore
import org.kodein.di.bindings.NoArgBindingDI as d_2
import org.kodein.type.JVMTypeToken as i_2
import org.kodein.type.typeToken

/**
 * The BarrierFreeStore handed out is a SessionRepository2, built anew per call over the resolved
 * SessionStorage.
 */
internal object CacheProviderBinding : l_2<d_2, BarrierFreeStore> {
    override fun invoke(bindProvider: d_2): BarrierFreeStore {
        val directDI = bindProvider.b()
        // Resolves the dependency through its generic type token
        val typeToken = typeToken(CacheTypeReference().superType) as i_2<SessionStorage>
        val storage = directDI.Instance(org.kodein.type.GenericJVMTypeTokenDelegate(typeToken, SessionStorage::class.java), null) as SessionStorage
        return SessionRepository2(storage)
    }
}
