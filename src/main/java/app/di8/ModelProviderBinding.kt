package app.di8

import kotlin.Function1 as l_2
import app.domain.usecase.SaveDalraTecUseCase
import app.repository.DalraTecRepository
import org.kodein.di.bindings.NoArgBindingDI as d_2
import org.kodein.type.JVMTypeToken as i_2
import org.kodein.type.typeToken

/**
 * Builds a new SaveDalraTecUseCase per call from the DalraTecRepository
 * resolved via ModelTypeReference; a wrong bound type fails the cast.
 */
internal object ModelProviderBinding : l_2<d_2<Any>, SaveDalraTecUseCase> {
    override fun invoke(bindProvider: d_2<Any>): SaveDalraTecUseCase {
        val directDI = bindProvider.directDI
        // Resolves the dependency through its generic type token
        val repository = directDI.Instance(org.kodein.type.generic<DalraTecRepository>(), null) as DalraTecRepository
        return SaveDalraTecUseCase(repository)
    }
}
