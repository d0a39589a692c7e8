/*
 * Builds an ObserveUnitEventUseCase on each call from the untagged CacheSyncRepository binding,
 * resolved by a reified generic token; ManagerProviderBinding makes the same lookup for
 * ClearCacheUseCase. Instance throws if the repository is unbound.
 */
package app.di8

import app.domain.usecase.ObserveUnitEventUseCase
import app.repository.CacheSyncRepository
import org.kodein.di.bindings.NoArgBindingDI
import org.kodein.type.JVMTypeToken
import org.kodein.type.typeToken

internal object ServiceProviderBinding2 : Function1<NoArgBindingDI<Any>, ObserveUnitEventUseCase> {
    override fun invoke(bindProvider: NoArgBindingDI<Any>): ObserveUnitEventUseCase {
        val directDI = bindProvider.directDI
        // Resolves the dependency through its generic type token
        val repository = directDI.Instance(org.kodein.type.generic<CacheSyncRepository>(), null) as CacheSyncRepository
        return ObserveUnitEventUseCase(repository)
    }
}
