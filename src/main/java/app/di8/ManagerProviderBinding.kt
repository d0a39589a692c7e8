package app.di8

import Ee.l_2
import app.domain.usecase.ClearCacheUseCase
import app.repository.CacheSyncRepository
import org.kodein.di.bindings.NoArgBindingDI as d_2
import org.kodein.type.JVMTypeToken as i_2
import org.kodein.type.typeToken

/**
 * Returns a new ClearCacheUseCase per call, wrapping the CacheSyncRepository the container yields
 * for ServiceTypeReference2.
 */
internal object ManagerProviderBinding : l_2<d_2, ClearCacheUseCase> {
    override fun invoke(bindProvider: d_2): ClearCacheUseCase {
        val directDI = bindProvider.b()
        // Resolves the dependency through its generic type token
        val typeToken = typeToken(ServiceTypeReference2().superType) as i_2<CacheSyncRepository>
        val repository = directDI.Instance(org.kodein.type.GenericJVMTypeTokenDelegate(typeToken, CacheSyncRepository::class.java), null) as CacheSyncRepository
        return ClearCacheUseCase(repository)
    }
}
