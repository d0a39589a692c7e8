package app.di8

import Ee.l_2
import app.domain.usecase.ObserveUnitEventUseCase
import app.repository.CacheSyncRepository
import org.kodein.di.bindings.NoArgBindingDI as d_2
import org.kodein.type.JVMTypeToken as i_2
import org.kodein.type.typeToken

/**
 * Each call returns a fresh ObserveUnitEventUseCase over the CacheSyncRepository resolved through
 * ServiceTypeReference; a mismatched binding fails the cast.
 */
internal object ServiceProviderBinding2 : l_2<d_2, ObserveUnitEventUseCase> {
    override fun invoke(bindProvider: d_2): ObserveUnitEventUseCase {
        val directDI = bindProvider.b()
        // Resolves the dependency through its generic type token
        val typeToken = typeToken(ServiceTypeReference().superType) as i_2<CacheSyncRepository>
        val repository = directDI.Instance(org.kodein.type.GenericJVMTypeTokenDelegate(typeToken, CacheSyncRepository::class.java), null) as CacheSyncRepository
        return ObserveUnitEventUseCase(repository)
    }
}
