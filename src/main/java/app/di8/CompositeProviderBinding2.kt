/*
 * Assembles a VehicleAvailabilityUseCase from two container lookups, VehicleRepository then
 * ObserveSessionUseCase, plus a constant false third argument; a new use case is built on every
 * call.
 */
package app.di8

import app.domain.usecase.VehicleAvailabilityUseCase
import app.repository.VehicleRepository
import auth.usecase.ObserveSessionUseCase
import org.kodein.di.bindings.NoArgBindingDI
import org.kodein.type.JVMTypeToken
import org.kodein.type.typeToken

internal object CompositeProviderBinding2 : Function1<NoArgBindingDI<Any>, VehicleAvailabilityUseCase> {
    override fun invoke(bindProvider: NoArgBindingDI<Any>): VehicleAvailabilityUseCase {
        val directDI = bindProvider.directDI
        // Resolves the dependencies through their generic type tokens
        val repository = directDI.Instance(org.kodein.type.generic<VehicleRepository>(), null) as VehicleRepository
        val sessionDirectDI = bindProvider.directDI
        val observeSessionUseCase = sessionDirectDI.Instance(org.kodein.type.generic<ObserveSessionUseCase>(), null) as ObserveSessionUseCase
        // False is passed on every call; no lookup supplies it.
        return VehicleAvailabilityUseCase(repository, observeSessionUseCase, false)
    }
}
