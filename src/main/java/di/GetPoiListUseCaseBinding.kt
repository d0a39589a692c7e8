package di

import org.kodein.di.bindings.NoArgBindingDI as d_2
import org.kodein.type.JVMTypeToken
import org.kodein.type.typeToken
import app.repository.PoiRepository
import app.domain.usecase.GetPoiListUseCase

// Resolves the dependency from the container by its generic type token.
internal fun GetPoiListUseCaseBinding(): (d_2) -> GetPoiListUseCase = { it: d_2 ->
    val current = it.b()
    GetPoiListUseCase(current.E(org.kodein.type.GenericJVMTypeTokenDelegate(typeToken(GetPoiListRepositoryTypeReference().superType) as JVMTypeToken<PoiRepository>, PoiRepository::class.java), null) as PoiRepository)
}
