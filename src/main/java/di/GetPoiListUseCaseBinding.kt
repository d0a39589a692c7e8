package di

import org.kodein.di.bindings.NoArgBindingDI as d_2
import org.kodein.type.JVMTypeToken
import org.kodein.type.typeToken
import app.repository.PoiRepository
import app.domain.usecase.GetPoiListUseCase

// Resolves the dependency from the container by its generic type token.
internal fun GetPoiListUseCaseBinding(): (d_2<Any>) -> GetPoiListUseCase = { it: d_2<Any> ->
    val current = it.directDI
    GetPoiListUseCase(current.Instance(org.kodein.type.generic<PoiRepository>(), null) as PoiRepository)
}
