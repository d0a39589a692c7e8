package di

import org.kodein.di.bindings.NoArgBindingDI
import org.kodein.type.JVMTypeToken
import org.kodein.type.typeToken
import app.repository.DalraTecRepository
import app.domain.usecase.GetVehicleListUseCase

// Resolves the dependency from the container by its generic type token.
internal fun GetVehicleListUseCaseBinding(): (NoArgBindingDI<Any>) -> GetVehicleListUseCase = { it: NoArgBindingDI<Any> ->
    val current = it.directDI
    GetVehicleListUseCase(current.Instance(org.kodein.type.generic<DalraTecRepository>(), null) as DalraTecRepository)
}
