package di

import org.kodein.di.bindings.NoArgBindingDI as d_2
import org.kodein.type.JVMTypeToken
import org.kodein.type.typeToken
import app.repository.DalraTecRepository
import app.domain.usecase.GetVehicleListUseCase

// Resolves the dependency from the container by its generic type token.
internal fun GetVehicleListUseCaseBinding(): (d_2) -> GetVehicleListUseCase = { it: d_2 ->
    val current = it.b()
    GetVehicleListUseCase(current.E(org.kodein.type.GenericJVMTypeTokenDelegate(typeToken(DalraTecRepositoryTypeReference().superType) as JVMTypeToken<DalraTecRepository>, DalraTecRepository::class.java), null) as DalraTecRepository)
}
