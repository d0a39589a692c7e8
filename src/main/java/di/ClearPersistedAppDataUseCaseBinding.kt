package di

import org.kodein.di.bindings.NoArgBindingDI as d_2
import org.kodein.type.JVMTypeToken
import org.kodein.type.typeToken
import app.repository.PoiRepository
import app.domain.usecase.ClearPersistedAppDataUseCase

// Resolves the dependency from the container by its generic type token.
internal fun ClearPersistedAppDataUseCaseBinding(): (d_2) -> ClearPersistedAppDataUseCase = { it: d_2 ->
    val current = it.b()
    ClearPersistedAppDataUseCase(current.E(org.kodein.type.GenericJVMTypeTokenDelegate(typeToken(ClearPersistedAppDataRepositoryTypeReference().superType) as JVMTypeToken<PoiRepository>, PoiRepository::class.java), null) as PoiRepository)
}
