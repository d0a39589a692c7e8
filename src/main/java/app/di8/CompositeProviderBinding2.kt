package app.di8

import Ee.l_2
import app.domain.usecase.VehicleAvailabilityUseCase
import app.repository.VehicleRepository
import auth.usecase.ObserveSessionUseCase
import org.kodein.di.bindings.NoArgBindingDI as d_2
import org.kodein.type.JVMTypeToken as i_2
import org.kodein.type.typeToken

/**
 * Resolves VehicleRepository first, then ObserveSessionUseCase, and builds a new
 * VehicleAvailabilityUseCase from both.
 */
internal object CompositeProviderBinding2 : l_2<d_2, VehicleAvailabilityUseCase> {
    override fun invoke(bindProvider: d_2): VehicleAvailabilityUseCase {
        val directDI = bindProvider.b()
        // Resolves the dependencies through their generic type tokens
        val repositoryToken = typeToken(ApiTypeReference().superType) as i_2<VehicleRepository>
        val repository = directDI.Instance(org.kodein.type.GenericJVMTypeTokenDelegate(repositoryToken, VehicleRepository::class.java), null) as VehicleRepository
        val sessionDirectDI = bindProvider.b()
        val sessionToken = typeToken(ServiceTypeReference3().superType) as i_2<ObserveSessionUseCase>
        val observeSessionUseCase = sessionDirectDI.E(org.kodein.type.GenericJVMTypeTokenDelegate(sessionToken, ObserveSessionUseCase::class.java), null) as ObserveSessionUseCase
        // The flag is fixed at false for every instance from this binding.
        return VehicleAvailabilityUseCase(repository, observeSessionUseCase, false)
    }
}
