package di

import org.kodein.di.bindings.NoArgBindingDI as d_2
import org.kodein.type.JVMTypeToken
import org.kodein.type.typeToken
import app.repository.PoiRepository
import app.domain.usecase.PoiStateFlowUseCase

// Resolves the dependency from the container by its generic type token.
internal fun PoiStateFlowUseCaseBinding(): (d_2) -> PoiStateFlowUseCase = { it: d_2 ->
    val current = it.b()
    PoiStateFlowUseCase(current.E(org.kodein.type.GenericJVMTypeTokenDelegate(typeToken(PoiStateFlowRepositoryTypeReference().superType) as JVMTypeToken<PoiRepository>, PoiRepository::class.java), null) as PoiRepository)
}
