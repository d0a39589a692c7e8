package app.di8

import app.domain.usecase.SaveDalraTecUseCase
import app.repository.DalraTecRepository
import org.kodein.di.bindings.NoArgBindingDI
import org.kodein.type.JVMTypeToken
import org.kodein.type.typeToken

/**
 * Builds a new SaveDalraTecUseCase per call from the DalraTecRepository
 * resolved via ModelTypeReference; a wrong bound type fails the cast.
 */
internal object ModelProviderBinding : Function1<NoArgBindingDI<Any>, SaveDalraTecUseCase> {
    override fun invoke(bindProvider: NoArgBindingDI<Any>): SaveDalraTecUseCase {
        val directDI = bindProvider.directDI
        // Resolves the dependency through its generic type token
        val repository = directDI.Instance(org.kodein.type.generic<DalraTecRepository>(), null) as DalraTecRepository
        return SaveDalraTecUseCase(repository)
    }
}
