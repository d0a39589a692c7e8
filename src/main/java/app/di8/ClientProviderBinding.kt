package app.di8

import Ee.l_2
import app.offline.SessionStorage
import app.store.IntendedUseStore
import app.store.IntendedUseStoreImpl
import org.kodein.di.bindings.NoArgBindingDI as d_2
import org.kodein.type.JVMTypeToken as i_2
import org.kodein.type.typeToken

/**
 * Returns a new IntendedUseStoreImpl per call over the SessionStorage resolved via
 * ClientTypeReference; a mismatched binding fails the cast.
 */
internal object ClientProviderBinding : l_2<d_2, IntendedUseStore> {
    override fun invoke(bindProvider: d_2): IntendedUseStore {
        val directDI = bindProvider.b()
        // Resolves the dependency through its generic type token
        val typeToken = typeToken(ClientTypeReference().superType) as i_2<SessionStorage>
        val sessionStorage = directDI.Instance(org.kodein.type.GenericJVMTypeTokenDelegate(typeToken, SessionStorage::class.java), null) as SessionStorage
        return IntendedUseStoreImpl(sessionStorage)
    }
}
