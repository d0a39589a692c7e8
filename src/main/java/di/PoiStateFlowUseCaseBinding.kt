package di

import org.kodein.di.bindings.NoArgBindingDI
import org.kodein.type.JVMTypeToken
import org.kodein.type.typeToken
import app.repository.PoiRepository
import app.domain.usecase.PoiStateFlowUseCase

// Resolves the dependency from the container by its generic type token.
internal fun PoiStateFlowUseCaseBinding(): (NoArgBindingDI<Any>) -> PoiStateFlowUseCase = { it: NoArgBindingDI<Any> ->
    val current = it.directDI
    PoiStateFlowUseCase(current.Instance(org.kodein.type.generic<PoiRepository>(), null) as PoiRepository)
}
