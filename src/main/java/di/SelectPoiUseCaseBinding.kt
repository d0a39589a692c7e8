package di

import org.kodein.di.bindings.NoArgBindingDI as d_2
import org.kodein.type.JVMTypeToken
import org.kodein.type.typeToken
import app.repository.PoiRepository
import app.domain.usecase.SelectPoiUseCase

// Resolves the dependency from the container by its generic type token.
internal fun SelectPoiUseCaseBinding(): (d_2) -> SelectPoiUseCase = { it: d_2 ->
    val current = it.b()
    SelectPoiUseCase(current.E(org.kodein.type.GenericJVMTypeTokenDelegate(typeToken(SelectPoiRepositoryTypeReference().superType) as JVMTypeToken<PoiRepository>, PoiRepository::class.java), null) as PoiRepository)
}
