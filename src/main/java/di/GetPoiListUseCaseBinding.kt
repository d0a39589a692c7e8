package di

import org.kodein.di.bindings.NoArgBindingDI
import org.kodein.type.JVMTypeToken
import org.kodein.type.typeToken
import app.repository.PoiRepository
import app.domain.usecase.GetPoiListUseCase

// Resolves the dependency from the container by its generic type token.
internal fun GetPoiListUseCaseBinding(): (NoArgBindingDI<Any>) -> GetPoiListUseCase = { it: NoArgBindingDI<Any> ->
    val current = it.directDI
    GetPoiListUseCase(current.Instance(org.kodein.type.generic<PoiRepository>(), null) as PoiRepository)
}
