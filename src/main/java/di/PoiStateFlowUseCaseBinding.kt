package di

import org.kodein.di.bindings.NoArgBindingDI as d_2
import org.kodein.type.JVMTypeToken
import org.kodein.type.typeToken
import app.repository.PoiRepository
import app.domain.usecase.PoiStateFlowUseCase

// Resolves the dependency from the container by its generic type token.
internal fun PoiStateFlowUseCaseBinding(): (d_2<Any>) -> PoiStateFlowUseCase = { it: d_2<Any> ->
    val current = it.directDI
    PoiStateFlowUseCase(current.Instance(org.kodein.type.generic<PoiRepository>(), null) as PoiRepository)
}
