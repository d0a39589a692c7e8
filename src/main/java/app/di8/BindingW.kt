/*
 * Kodein binding factory that composes a GetVehicleOptionsStateUseCase from two container lookups:
 * a GetMainStateUseCase, which is itself resolved as a binding, and the untagged
 * VehicleOptionsRepository.
 */
package app.di8

import app.domain.usecase.GetMainStateUseCase
import app.domain.usecase.GetVehicleOptionsStateUseCase
import app.repository.VehicleOptionsRepository
import org.kodein.di.bindings.NoArgBindingDI
import org.kodein.type.JVMTypeToken

internal object BindingW : Function1<NoArgBindingDI<Any>, GetVehicleOptionsStateUseCase> {
    override operator fun invoke(bind: NoArgBindingDI<Any>): GetVehicleOptionsStateUseCase {
        val fail = bind.directDI
        // This lookup runs first, so if it throws, the repository lookup never runs.
        val getMainStateUseCase: GetMainStateUseCase = fail.Instance(
            org.kodein.type.generic<GetMainStateUseCase>(),
            null
        ) as GetMainStateUseCase
        val fail2 = bind.directDI
        // Second lookup goes through a fresh bind.directDI call, with its own token.
        val vehicleOptionsRepository: VehicleOptionsRepository = fail2.Instance(
            org.kodein.type.generic<VehicleOptionsRepository>(),
            null
        ) as VehicleOptionsRepository
        // A new instance is built on each invoke, and neither dependency is cached by this object.
        return GetVehicleOptionsStateUseCase(
            getMainStateUseCase,
            vehicleOptionsRepository
        )
    }
}
