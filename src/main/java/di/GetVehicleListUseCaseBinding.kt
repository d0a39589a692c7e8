package di

import org.kodein.di.bindings.NoArgBindingDI as d_2
import org.kodein.type.JVMTypeToken
import org.kodein.type.typeToken
import app.repository.DalraTecRepository
import app.domain.usecase.GetVehicleListUseCase

// Resolves the dependency from the container by its generic type token.
internal fun GetVehicleListUseCaseBinding(): (d_2<Any>) -> GetVehicleListUseCase = { it: d_2<Any> ->
    val current = it.directDI
    GetVehicleListUseCase(current.Instance(org.kodein.type.generic<DalraTecRepository>(), null) as DalraTecRepository)
}
