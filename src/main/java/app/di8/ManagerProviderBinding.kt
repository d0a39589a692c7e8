/*
 * Builds a ClearCacheUseCase on each call from the untagged CacheSyncRepository binding, resolved
 * with a reified generic token; ServiceProviderBinding2 resolves the same type, and a missing
 * binding makes Instance throw.
 */
package app.di8

import app.domain.usecase.ClearCacheUseCase
import app.repository.CacheSyncRepository
import org.kodein.di.bindings.NoArgBindingDI
import org.kodein.type.JVMTypeToken
import org.kodein.type.typeToken

internal object ManagerProviderBinding : Function1<NoArgBindingDI<Any>, ClearCacheUseCase> {
    override fun invoke(bindProvider: NoArgBindingDI<Any>): ClearCacheUseCase {
        val directDI = bindProvider.directDI
        // Resolves the dependency through its generic type token
        val repository = directDI.Instance(org.kodein.type.generic<CacheSyncRepository>(), null) as CacheSyncRepository
        return ClearCacheUseCase(repository)
    }
}
